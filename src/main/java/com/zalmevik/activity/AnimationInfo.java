/*
 * Pairs an animation name with an integer length, both fixed by the constructor and only read
 * afterwards.
 */
package com.zalmevik.activity;

public class AnimationInfo {
    private String animName;
    private int length;

    public AnimationInfo(String name, int length) {
        this.animName = name;
        this.length = length;
    }

    public String getAnimName() {
        return animName;
    }

    public int getLength() {
        return length;
    }
}
