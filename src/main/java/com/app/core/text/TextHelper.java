package com.app.core.text;

public class TextHelper {

    public static StringBuilder start(String s) {
        return new StringBuilder(s);
    }
}
