// Stand-in for the com.mic.bottomsheet library's BottomSheetFragmentBuilder: how a BottomSheet
// shows the fragment given to addBuilderToSheet (title, left/right buttons and their layout,
// close mark, dismissing after a button).
package com.mic.bottomsheet.config;

public class BottomSheetFragmentBuilder {

    private String title;
    private String leftButton;
    private String rightButton;
    private boolean twoRow;
    private boolean leftBelow;
    private boolean sheetClosable;
    private boolean autoDismiss;

    public BottomSheetFragmentBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public BottomSheetFragmentBuilder setLeftButton(String text) {
        this.leftButton = text;
        return this;
    }

    public BottomSheetFragmentBuilder setRightButton(String text) {
        this.rightButton = text;
        return this;
    }

    /** twoRow puts the left button on a row of its own; leftBelow puts that row under the other. */
    public BottomSheetFragmentBuilder setTwoRowLeftButton(boolean twoRow, boolean leftBelow) {
        this.twoRow = twoRow;
        this.leftBelow = leftBelow;
        return this;
    }

    public BottomSheetFragmentBuilder setTwoRowLeftButton(boolean twoRow) {
        return setTwoRowLeftButton(twoRow, false);
    }

    /** Shows a close mark in the title row. */
    public BottomSheetFragmentBuilder setSheetClosable(boolean closable) {
        this.sheetClosable = closable;
        return this;
    }

    /** Dismisses the sheet after a button's callback has run. */
    public BottomSheetFragmentBuilder setAutoDismissEnabled(boolean enabled) {
        this.autoDismiss = enabled;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getLeftButton() {
        return leftButton;
    }

    public String getRightButton() {
        return rightButton;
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
