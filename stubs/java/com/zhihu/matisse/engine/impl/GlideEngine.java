// Stand-in for Matisse 0.5.x (com.zhihu.matisse.engine.impl.GlideEngine): the Glide image engine;
// see ImageEngine (nothing to draw with the system picker).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
