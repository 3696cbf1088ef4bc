package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

/**
 * One attached file of an invoice: its path and type.
 */
public class Multipleinvoice {
    private String path, type;

    public Multipleinvoice(String path, String type) {
        this.path = path;
        this.type = type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
