package com.tallania.tongshu.widget;

/**
 * Told by RulerView which index letter is under the finger.
 */
public interface ContactSelectListener
{
    void onLetterSelected(char c);

    void onLetterReleased();

    void setOverlayVisible(boolean flag);
}
