/*
 * Draws a falling red-packet animation onto a TextureView's surface from its own thread. The
 * surface callbacks on the UI thread record the view size and hand over the SurfaceTexture under
 * lock, which wakes run(). run() waits for a texture and then calls renderLoop. renderLoop lays
 * out the petals from sourceBitmap's size and draws timed frames until no petal is in view, then
 * sets stopped and fires the end callback. State shared between threads is surfaceTexture (guarded
 * by lock), the volatile stopped flag, the plain size fields and the static petalSpeed.
 */
package cn.evvitra.ad.inland.base;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

import java.lang.ref.WeakReference;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 *自定义TextureView的渲染线程
 */
public final class RedPacketRenderThread extends Thread implements TextureView.SurfaceTextureListener {
    /**
     * Pixels a petal falls per 6 ms. It is static, so all instances share it and each renderLoop
     * call rewrites it from its own bitmap height.
     */
    public static int petalSpeed = 10;//花瓣下落
    /**
     * Guards surfaceTexture and is the monitor run() waits on until a texture arrives or stopped
     * is set.
     */
    public final Object lock = new Object();//锁

    /**
     * When set, it must also be a RedPacketListener, because run and renderLoop cast it to that
     * type to send the start and end events.
     */
    public RenderCallback callback;// 回调接口，用于外部回调

    public Resources resources;// Android资源对象，用于加载资源
    public Paint paint;//画笔对象，用于绘制花瓣

    /**
     * The size fields are written on the UI thread and read by the render thread without locking.
     */
    public int viewWidth;//TextureView宽度
    public int viewHeight;//TextureView高度

    public SurfaceTexture surfaceTexture;

    /**
     * In this class it is set true only when renderLoop finds no visible petal. Setting it and
     * notifying lock also ends run's wait.
     */
    public volatile boolean stopped;
    public Bitmap sourceBitmap;//原始图片
    /**
     * Weak references let cached bitmaps be collected, and loadBitmap rebuilds any entry whose
     * bitmap is gone.
     */
    public ConcurrentHashMap<Integer, WeakReference<Bitmap>> bitmapCache = new ConcurrentHashMap<>();//位图缓存中映射到位图的ID
    /**
     * Each layout step adds two petals, so 35 steps give 70 petals.
     */
    public final int petalCount;
    public CopyOnWriteArrayList petals = new CopyOnWriteArrayList();//花瓣管理线程安全的集合
    public Random random = new Random();// 随机数生成器

    public interface RenderCallback {//自定义TextureView的渲染线程-向调用者返回信息
    }

    public RedPacketRenderThread(Resources resources, Bitmap sourceBitmap) {
        super("TextureViewCanvas Renderer");
        this.resources = resources;//传入资源对象，用于加载各种资源，如位图等
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);//创建一个抗锯齿的画笔对象，用于绘制花瓣
        this.sourceBitmap = sourceBitmap;
        this.petalCount = 35;

    }

    /**
     * Maps a petal color id to a bitmap: 0 is sourceBitmap itself, 1 to 4 are copies scaled to 90,
     * 80, 70 and 60 percent, and any other id is decoded as a resource. For example, a 200x100
     * source at id 3 becomes 140x70. Errors are reported and the result reached so far, possibly
     * null, is returned.
     */
    public Bitmap loadBitmap(int id) {
        Bitmap result = null;
        try {
            // 如果已经缓存过该ID的位图，则直接返回该位图
            WeakReference<Bitmap> ref = bitmapCache.get(id);
            result = ref != null ? ref.get() : null;
            if (result == null) {
                // 否则根据ID加载位图，并进行缩放操作
                if (id == 0) {
                    result = sourceBitmap;
                } else if (id == 1) {
                    result = Bitmap.createScaledBitmap(sourceBitmap, (int) (sourceBitmap.getWidth() * 0.9), (int) (sourceBitmap.getHeight() * 0.9), true);
                } else if (id == 2) {
                    result = Bitmap.createScaledBitmap(sourceBitmap, (int) (sourceBitmap.getWidth() * 0.8), (int) (sourceBitmap.getHeight() * 0.8), true);
                } else if (id == 3) {
                    result = Bitmap.createScaledBitmap(sourceBitmap, (int) (sourceBitmap.getWidth() * 0.7), (int) (sourceBitmap.getHeight() * 0.7), true);
                } else if (id == 4) {
                    result = Bitmap.createScaledBitmap(sourceBitmap, (int) (sourceBitmap.getWidth() * 0.6), (int) (sourceBitmap.getHeight() * 0.6), true);
                } else {
                    result = BitmapFactory.decodeResource(resources, id);
                }
                bitmapCache.put(id, new WeakReference<>(result));
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return result;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        try {
            Log.d("RedPacketRender", "onSurfaceTextureAvailable(" + width + "x" + height + ")");
            viewWidth = width;
            viewHeight = height;

            synchronized (lock) {
                surfaceTexture = st;
                lock.notify();// 通知线程它有了Surface，可以开始绘制了
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
        // Petal positions are fixed when renderLoop starts, so a new size only changes the
        // visible-range test and the canvas size check.
        Log.d("RedPacketRender", "onSurfaceTextureSizeChanged(" + width + "x" + height + ")");
        // 只更新尺寸，不通知渲染线程
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        Log.d("RedPacketRender", "onSurfaceTextureDestroyed");

        synchronized (lock) {
            surfaceTexture = null;
        }

        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
        // ignore
    }

    @Override
    public void run() {
        try {
            if (callback != null) {
                ((RedPacketListener) callback).onAnimationStart();
            }
            // stopped is cleared on entry, so only a stop set after this point ends the loop.
            stopped = false;

            while (!stopped) {
                SurfaceTexture st = null;
                synchronized (lock) {
                    // 等待surfaceTexture可用
                    while (!stopped && surfaceTexture == null) {
                        try {
                            lock.wait();
                        } catch (InterruptedException ie) {
                            throw new RuntimeException(ie); // not expected
                        }
                    }
                    if (stopped) {
                        break;
                    }
                    st = surfaceTexture;
                }

                Log.d("RedPacketRender", "Got surfaceTexture=" + st);
                // If the pass ends because the surface failed rather than by a stop, the loop
                // returns here, and with the texture still present the petals are laid out again
                // from the start.
                renderLoop();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        Log.d("RedPacketRender", "Renderer thread exiting");
    }

    public void renderLoop() {
        try {
            Surface surface;
            synchronized (lock) {
                if (surfaceTexture == null) {
                    Log.d("RedPacketRender", "ST null on entry");
                    return;
                }
                // 首先，必须从SurfaceTexture创建一个表面。
                surface = new Surface(surfaceTexture);
            }

            // 获取一些关于图片和屏幕的信息，让我们在不同的分辨率下正常运行。

            petals.clear();
            // Speed scales with bitmap height: a 325-pixel bitmap gives 6 and a 650-pixel one
            // gives 12. Because of the int cast, heights below 55 give 0.
            petalSpeed = (int) (sourceBitmap.getHeight() * 6 / 325.0f);
            int widthDiff = viewWidth - sourceBitmap.getWidth();
            // A petal is drawn while its top is below this line, that is, while any of it can
            // overlap the view.
            int topHeight = -sourceBitmap.getHeight();
            int bottomHeight =
                    sourceBitmap.getHeight() * 7 / 10;
            int heightDiff = viewHeight;

            //小红包的宽度
            int petalWidth = sourceBitmap.getWidth();
            // This is the upper bound for the random x of each step's second petal.
            int drawRandom = viewWidth - sourceBitmap.getWidth() * 35 / 230;
            // These are the fixed x bases of the three columns. With a 1080-wide view and a
            // 100-wide bitmap, widthDiff is 980, so they come to 522, 98 and 882.
            int leftWidth = widthDiff * 16 / 30;
            int rightWidth = widthDiff * 3 / 30;
            int centerWidth = widthDiff * 27 / 30;

            // Jitter bound, never negative. In that example it is (980 - 300) / 6 = 113, so from
            // the fourth step on petals shift by -113 to 113 in both x and y, while the first
            // three steps keep offset 0.
            int initRandomPetalOffset = Math.max(0, (widthDiff - petalWidth * 3) / 6);
            int petalOffset = 0;
            for (int i = 0; i < this.petalCount; i++) {
                if (i >= 3) {
                    petalOffset = random.nextInt(initRandomPetalOffset * 2 + 1) - initRandomPetalOffset;
                }
                // Each step starts 10 to 359 pixels higher, and heightDiff * i / 10 adds a tenth
                // of the view height per step, so later petals enter later.
                bottomHeight -= (10 + random.nextInt(350));
                // i % 3 picks the first petal's column, and the third column also starts
                // heightDiff / 9 lower. The second petal is kind 12, placed at a random x below
                // drawRandom, up to 99 pixels higher, and colored from altColors.
                if (i % 3 == 0) {
                    Petal petal = new Petal(leftWidth + petalOffset, bottomHeight - heightDiff * i / 10 + petalOffset);
                    petal.color = PetalColors.colors[PetalColors.random.nextInt(PetalColors.colors.length)];
                    petals.add(petal);
                    Petal petal2 = new Petal((int) (drawRandom * random.nextFloat()), bottomHeight - heightDiff * i / 10 - random.nextInt(100));
                    petal2.color = PetalColors.altColors[PetalColors.random.nextInt(PetalColors.altColors.length)];
                    petal2.kind = 12;
                    petals.add(petal2);
                } else if (i % 3 == 1) {
                    Petal petal = new Petal(centerWidth + petalOffset, bottomHeight - heightDiff * i / 10 + petalOffset);
                    petal.color = PetalColors.colors[PetalColors.random.nextInt(PetalColors.colors.length)];
                    petals.add(petal);
                    Petal petal2 = new Petal((int) (drawRandom * random.nextFloat()), bottomHeight - heightDiff * i / 10 - random.nextInt(100));
                    petal2.color = PetalColors.altColors[PetalColors.random.nextInt(PetalColors.altColors.length)];
                    petal2.kind = 12;
                    petals.add(petal2);
                } else {
                    Petal petal = new Petal(rightWidth + petalOffset, bottomHeight - heightDiff * i / 10 + heightDiff / 9 + petalOffset);
                    petal.color = PetalColors.colors[PetalColors.random.nextInt(PetalColors.colors.length)];
                    petals.add(petal);
                    Petal petal2 = new Petal((int) (drawRandom * random.nextFloat()), bottomHeight - heightDiff * i / 10 - random.nextInt(100));
                    petal2.color = PetalColors.altColors[PetalColors.random.nextInt(PetalColors.altColors.length)];
                    petal2.kind = 12;
                    petals.add(petal2);
                }
            }

            Bitmap bitmap;
            long prevTimeNanos = 0;
            while (!stopped) {
                //每帧开始时间
                long drawStartNanos = System.nanoTime();

                Canvas canvas = null;
                try {
                    // If locking throws, canvas stays null and the frame loop ends.
                    canvas = surface.lockCanvas(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (canvas == null) {
                    Log.d("RedPacketRender", "lockCanvas() failed");
                    break;
                }

                long now;
                try {
                    if (canvas.getWidth() != viewWidth ||
                            canvas.getHeight() != viewHeight) {
                        Log.d("RedPacketRender", "WEIRD: width/height mismatch");
                    }

                    //清空画布
                    canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);

                    //画当前一帧
                    //计算下落距离
                    int drawSpeed;
                    now = System.nanoTime();
                    //首次固定下落速度
                    if (prevTimeNanos == 0) {
                        drawSpeed = petalSpeed;
                    } else {
                        //根据绘制时间计算下落距离
                        long deltaNanos = now - prevTimeNanos;
                        float deltaMillis = deltaNanos / 1000000.0f;
                        // Distance follows elapsed time so the fall rate holds when frames are
                        // late. With petalSpeed 6 and 12 ms since the last frame, petals move
                        // round(12 * 6 / 6) = 12 pixels.
                        drawSpeed = Math.round(deltaMillis * petalSpeed / 6.0f);
                    }
                    boolean hasVisiblePetal = false;

                    for (int i = 0, n = petals.size(); i < n && !stopped; i++) {
                        Petal petal = (Petal) petals.get(i);

                        //计算X,Y坐标
                        petal.y += drawSpeed;
                        petal.x += 0;

                        //阴影,点缀
                        if (petal.kind == 12) {
                            // Kind 12 petals fall 31 percent further: at drawSpeed 12 they add
                            // (int) 3.72 = 3, for 15 pixels in all.
                            float random = 0.31f;
                            petal.y += (int) (drawSpeed * random);
                        }
                        // 只绘制位于屏幕范围内的花瓣
                        if (petal.y > topHeight && petal.y < viewHeight) {
                            hasVisiblePetal = true;
                            // The petal's color value serves as the loadBitmap id.
                            bitmap = loadBitmap(petal.color);
                            canvas.drawBitmap(bitmap, petal.x, petal.y, paint);
                        }
                    }

                    // The first frame with no petal in range ends the animation. stopped is set
                    // and notified under lock so that run() leaves its loop instead of waiting
                    // again.
                    if (!hasVisiblePetal) {
                        petals.clear();

                        try {
                            synchronized (lock) {
                                stopped = true;
                                lock.notify();
                            }

                            if (callback != null) {
                                ((RedPacketListener) callback).onAnimationEnd();
                            }
                        } catch (Throwable e) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(e);
                        }
                    }

                } finally {
                    //显示发布
                    try {
                        // This runs even when drawing throws, so a locked canvas is always posted.
                        // A post failure ends the frame loop.
                        surface.unlockCanvasAndPost(canvas);
                    } catch (IllegalArgumentException iae) {
                        Log.d("RedPacketRender", "unlockCanvasAndPost failed: " + iae.getMessage());
                        break;
                    }
                }
                prevTimeNanos = now;

                long drawNanos = (System.nanoTime() - drawStartNanos);
                // Frames are paced to about 6 ms: a frame drawn in 2 ms sleeps 4 ms, and one that
                // takes 6 ms or more does not sleep.
                long delayMillis = 6 - (drawNanos / 1000000);
                if (delayMillis > 0) {
                    SystemClock.sleep(delayMillis);
                }
            }

            surface.release();
            petals.clear();
            bitmapCache.clear();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }

    }

}
