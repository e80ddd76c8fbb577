// Stand-in for AndroidVideoCache's FileNameGenerator (com.danikula:videocache).
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
