// Stand-in for the Huawei HMS Scan Kit utility class (not served): decoding a picture and building a code image
// hand on to ZXing core.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ScanUtil {

    /**
     * Looks for one code of the formats in options in the bitmap. Returns the decoded code, or an empty array when
     * none is found.
     */
    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        int mode = options == null ? HmsScan.ALL_SCAN_TYPE : options.mode;
        if (mode != HmsScan.ALL_SCAN_TYPE) {
            List<BarcodeFormat> formats = new ArrayList<>();
            if ((mode & HmsScan.QRCODE_SCAN_TYPE) != 0) {
                formats.add(BarcodeFormat.QR_CODE);
            }
            if ((mode & HmsScan.DATAMATRIX_SCAN_TYPE) != 0) {
                formats.add(BarcodeFormat.DATA_MATRIX);
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        if (options != null && options.photoMode) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");

        try {
            Result result = new MultiFormatReader().decode(binaryBitmap, hints);
            return new HmsScan[]{new HmsScan(result.getText())};
        } catch (ReaderException e) {
            return new HmsScan[0];
        }
    }

    /**
     * Draws content as a code image of width x height pixels, black on white. type is a set of HmsScan format
     * flags; the first format in it that can be drawn is used.
     */
    public static Bitmap buildBitmap(String content, int type, int width, int height, HmsBuildBitmapOption options)
            throws WriterException {
        BarcodeFormat format;
        if ((type & HmsScan.QRCODE_SCAN_TYPE) != 0) {
            format = BarcodeFormat.QR_CODE;
        } else if ((type & HmsScan.DATAMATRIX_SCAN_TYPE) != 0) {
            format = BarcodeFormat.DATA_MATRIX;
        } else {
            throw new WriterException("unsupported code type " + type);
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        } catch (com.google.zxing.WriterException | IllegalArgumentException e) {
            throw new WriterException(e);
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
