// Stand-in for the com.mic.bottomsheet library's BottomSheetFragmentConfig: how a
// BottomSheetDialog shows the fragment given to show(Fragment, config) (title, button layout,
// close mark, dismissing after a button, dragging the sheet down to close it).
package com.mic.bottomsheet.config;

public class BottomSheetFragmentConfig {

    private boolean draggable = true;
    private String title;
    private boolean twoRow;
    private boolean leftBelow;
    private boolean sheetClosable;
    private boolean autoDismiss;

    public BottomSheetFragmentConfig setDraggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public BottomSheetFragmentConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    /** twoRow puts the left button on a row of its own; leftBelow puts that row under the other. */
    public BottomSheetFragmentConfig setTwoRowLeftButton(boolean twoRow, boolean leftBelow) {
        this.twoRow = twoRow;
        this.leftBelow = leftBelow;
        return this;
    }

    /** Shows a close mark in the title row. */
    public BottomSheetFragmentConfig setSheetClosable(boolean closable) {
        this.sheetClosable = closable;
        return this;
    }

    /** Dismisses the sheet after a button's callback has run. */
    public BottomSheetFragmentConfig setAutoDismissEnabled(boolean enabled) {
        this.autoDismiss = enabled;
        return this;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTwoRow() {
        return twoRow;
    }

    public boolean isLeftBelow() {
        return leftBelow;
    }

    public boolean isSheetClosable() {
        return sheetClosable;
    }

    public boolean isAutoDismissEnabled() {
        return autoDismiss;
    }
}
