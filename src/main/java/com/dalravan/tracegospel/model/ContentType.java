/*
 * Kinds of menu entry. MenuItem maps the JSON "type" string to one of them, with UNKNOWN as the
 * default.
 */
package com.dalravan.tracegospel.model;

public enum ContentType {
    MENU,
    LIVE,
    UNKNOWN,
    VOD
}
