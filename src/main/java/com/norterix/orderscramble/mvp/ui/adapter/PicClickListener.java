/*
 * Callback that receives the url of a tapped real picture in the upload grid.
 */
package com.norterix.orderscramble.mvp.ui.adapter;

public interface PicClickListener {

    void onPicClick(String vurl);

}
