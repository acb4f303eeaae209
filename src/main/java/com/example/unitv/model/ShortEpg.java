package com.example.unitv.model;

/**
 * Element type of XtreamApi.getShortEpg (get_short_epg). Nothing calls that request, so no field
 * is read.
 */
public class ShortEpg {
}
