/*
 * Callback contract that receives one string result through onResult.
 */
package com.tallania.tongshu.view;

public abstract interface TextResultListener
{

    public abstract void onResult(String audioDesc);
}
