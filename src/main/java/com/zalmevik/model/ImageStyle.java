/*
 * Fixed set of five image styles, compared by identity.
 */
package com.zalmevik.model;

public enum ImageStyle {
    FOLDER, PLAY, DOWNLOAD, PAY, GONE
}
