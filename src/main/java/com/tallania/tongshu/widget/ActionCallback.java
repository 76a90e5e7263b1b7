package com.tallania.tongshu.widget;

/**
 * Receives the numbered actions of the main screen's toolbar / side panel.
 */
public interface ActionCallback
{
    void onAction(int action);
}
