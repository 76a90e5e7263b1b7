/*
 * Common contract for the models PingbackManager stores, which lets it clear any one of them by
 * index.
 */
package com.taobao.munion.cache;

public abstract interface Resettable
{
  public abstract void reset();
}
