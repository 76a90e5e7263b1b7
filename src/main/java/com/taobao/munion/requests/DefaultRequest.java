package com.taobao.munion.requests;

import com.taobao.munion.net.NetRequest;

/**
 * Adds nothing and keeps all inherited NetRequest behaviour.
 */
public class DefaultRequest extends NetRequest {
}
