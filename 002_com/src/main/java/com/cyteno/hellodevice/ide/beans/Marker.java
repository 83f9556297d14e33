package com.cyteno.hellodevice.ide.beans;

/**
 * Marker interface; declares no members.
 */
public interface Marker {
}
