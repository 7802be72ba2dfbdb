package com.talberel.dhpush;

/**
 * Declares no methods.
 */
public interface PushListener {
}
