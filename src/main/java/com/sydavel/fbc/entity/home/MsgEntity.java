/*
 * Public-field message record: type, image, update time as text, title, footer text, content, link
 * and image path, plus an isRead flag that starts false.
 */
package com.sydavel.fbc.entity.home;

public class MsgEntity {
    public String message_type;
    public String message_image;
    public String update_tm;
    public String title;
    public String bottom_left_text;
    public String content;
    public String open_url;
    public String image_path;
    public boolean isRead;
}
