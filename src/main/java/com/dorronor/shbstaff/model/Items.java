package com.dorronor.shbstaff.model;

import java.io.Serializable;

/**
 * One row of a list: a skill (cate_id, title), an order (order_id, from "0" take-out food or "1"
 * errand, title, addr, amount, dateline, status) or a message (title, content, dateline).
 */
public class Items implements Serializable {
    public String cate_id;
    public String title;
    public String order_id;
    public String from;
    public String addr;
    public String amount;
    public String dateline;
    public String status;
    public String content;
}
