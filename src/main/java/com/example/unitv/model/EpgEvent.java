/*
 * Room entity for one guide entry: channel, start and stop kept as raw strings, title and
 * description; id is assigned by Room on insert.
 */
package com.example.unitv.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class EpgEvent {
    public String channel;
    public String start;
    public String stop;
    public String title;
    public String desc;
    @PrimaryKey(autoGenerate = true)
    public int id;
}
