/*
 * States of a predictive input, used to pick which end icons show.
 */
package africa.roam.horizontal.ui.views.predicitveinput;

public enum State {
    TYPING,
    EMPTY,
    HAS_TEXT,
    HAS_RESULT,
    HAS_NO_RESULT,
    CLEARED,
    MANUAL
}
