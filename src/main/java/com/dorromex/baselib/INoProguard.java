package com.dorromex.baselib;

/**
 * Marks classes whose members are read by name (JSON and database beans), so a shrinker keeps
 * them.
 */
public interface INoProguard {
}
