package com.dorromex.baselib.base.bean;

import com.dorromex.baselib.INoProguard;

import java.io.Serializable;

/**
 * Base of the beans that travel as JSON or in intents.
 */
public class BaseBean implements INoProguard, Serializable {
}
