package com.dorromex.baselib.base.http;

import com.dorromex.baselib.INoProguard;

import java.io.Serializable;

/**
 * Base of the servers' reply payloads.
 */
public class BaseDTO implements INoProguard, Serializable {
}
