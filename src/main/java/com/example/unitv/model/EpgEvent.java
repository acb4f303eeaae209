package com.example.unitv.model;

/**
 * A programme guide entry with public fields. start and stop are kept as raw strings and never
 * parsed here.
 */
public class EpgEvent {
    public String channel;
    public String start;
    public String stop;
    public String title;
    public String desc;
    public int id;
}
