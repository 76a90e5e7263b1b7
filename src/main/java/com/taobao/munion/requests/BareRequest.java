package com.taobao.munion.requests;

import com.taobao.munion.net.NetRequest;

/**
 * No overrides; behaves exactly as NetRequest.
 */
public class BareRequest extends NetRequest {
}
