/*
 * Loads a texture from a file handle; PlayScreen keeps one per path in its cache.
 */
package com.galdalia.xiyou.asset;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

// 游戏贴图
public final class TextureAsset extends Texture {
    public TextureAsset(FileHandle file) {
        super(file);
    }
}
