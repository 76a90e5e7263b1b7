/*
 * Holds an owning SdkConfig plus public extra, label, key and value fields.
 */
package com.taobao.munion.common;

public final class TaskParams {

    final SdkConfig owner;
    public Object extra;
    public String label;
    public String key;
    public String value;

    public TaskParams(SdkConfig config) {
        this.owner = config;
    }
}
