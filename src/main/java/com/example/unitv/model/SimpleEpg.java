package com.example.unitv.model;

/**
 * Element type of XtreamApi.getSimpleEpg (get_simple_data_table). Nothing calls that request, so
 * no field is read.
 */
public class SimpleEpg {
}
