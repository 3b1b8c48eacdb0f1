/*
 * One upload-grid cell: either a real picture with its url and display name, or the add
 * placeholder with empty strings.
 */
package com.norterix.orderscramble.mvp.ui.adapter;

class PicItem {

    public int type = 0; // 1,real pic, 0 fake pic
    public String url = "";
    public String name = "";

    public PicItem(int type, String url, String name) {

        this.type = type;
        this.url = url;
        this.name = name;

    }

}
