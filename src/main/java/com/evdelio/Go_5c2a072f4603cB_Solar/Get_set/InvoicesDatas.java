/*
 * Holds one message and its date, both as plain text, plus a list of Multipleinvoice attachments.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

import java.util.ArrayList;
import java.util.List;

public class InvoicesDatas {
    /**
     * Date is kept as a String, so any parsing or formatting is left to the caller.
     */
    private String Message,Date;

    /**
     * Starts empty. The three-argument constructor and setAttach_files replace it with the passed
     * list as given, null included.
     */
    private List<Multipleinvoice> Attach_files=new ArrayList<>();

    public InvoicesDatas() {
    }

    public InvoicesDatas(String message, String date, List<Multipleinvoice> attach_files) {
        Message = message;
        Date = date;
        Attach_files = attach_files;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public List<Multipleinvoice> getAttach_files() {
        return Attach_files;
    }

    public void setAttach_files(List<Multipleinvoice> attach_files) {
        Attach_files = attach_files;
    }
}
