/*
 * Set up in full by its constructor. status and notes can later be replaced through their setters,
 * while time has only a getter and keeps its constructed value.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

/**
 * One tracking step of an order: status, time and notes.
 */
public class Order_Tracking {
    private String status, time, notes;

    public Order_Tracking(String status, String time, String notes) {
        this.status = status;
        this.time = time;
        this.notes = notes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
