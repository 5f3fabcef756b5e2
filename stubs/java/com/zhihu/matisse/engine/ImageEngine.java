// Stand-in for Matisse 0.5.x (com.zhihu.matisse.engine.ImageEngine): what draws the thumbnails of
// Matisse's own grid. The system picker used here draws its own, so nothing is asked of it.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
