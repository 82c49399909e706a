/*
 * Holds one text message as plain fields read and written through getters and setters;
 * SMSUtilsTest shows the name, phone number, body and type filled from the provider's person,
 * address, body and type columns.
 */
package cn.edu.vellelor.utils.domain;

/**
 * 一条短信的信息
 */
public class SMSInfo {

    private String date;

    private String name;

    private String phoneNumber;

    private String smsBody;

    /**
     * The provider's type column: in the tests 1 marks inbox rows and 2 sent rows.
     */
    private int type;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSmsBody() {
        return smsBody;
    }

    public void setSmsBody(String smsBody) {
        this.smsBody = smsBody;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
