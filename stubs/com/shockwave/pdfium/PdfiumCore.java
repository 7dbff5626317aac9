// Stand-in for pdfium-android's com.shockwave.pdfium.PdfiumCore, whose native libraries do not
// load on this host. It hands on to Apache PDFBox: opens a PDF from a file descriptor (with its
// password; IOException when it is not a PDF or the password is wrong), counts pages, gives page
// sizes in points (crop box, turned by the page rotation) and renders a page, on white, into a
// Bitmap's pixels at the size asked for.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

public class PdfiumCore {

    public PdfiumCore(Context ctx) {
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        PdfDocument document = new PdfDocument();
        document.input = new FileInputStream(fd.getFileDescriptor());
        document.document = Loader.loadPDF(new RandomAccessReadBuffer(document.input),
                password == null ? "" : password);
        return document;
    }

    public int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        doc.document.getPage(pageIndex);
        // Pdfium returns a native page pointer; this stub returns the page index itself.
        return pageIndex;
    }

    public int getPageWidthPoint(PdfDocument doc, int index) {
        // Pdfium gives 0 for a page not yet opened; this stub measures any page.
        return (int) pageSize(doc, index)[0];
    }

    public int getPageHeightPoint(PdfDocument doc, int index) {
        return (int) pageSize(doc, index)[1];
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY) {
        float[] size = pageSize(doc, pageIndex);
        BufferedImage image = new BufferedImage(drawSizeX, drawSizeY, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        // PDFBox clears the page with the background colour before drawing it.
        graphics.setBackground(Color.WHITE);
        graphics.clearRect(0, 0, drawSizeX, drawSizeY);
        try {
            new PDFRenderer(doc.document).renderPageToGraphics(pageIndex, graphics, drawSizeX / size[0], drawSizeY / size[1]);
        } catch (IOException e) {
            // Like pdfium, a page that fails to render is left blank rather than reported.
            e.printStackTrace();
        } finally {
            graphics.dispose();
        }
        int[] pixels = image.getRGB(0, 0, drawSizeX, drawSizeY, null, 0, drawSizeX);
        bitmap.setPixels(pixels, 0, drawSizeX, startX, startY, drawSizeX, drawSizeY);
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
            // Closes the descriptor through the stream: ParcelFileDescriptor.close() on this host
            // needs java.io opened to reflection.
            doc.input.close();
        } catch (IOException ignored) {
        }
    }

    private static float[] pageSize(PdfDocument doc, int index) {
        PDPage page = doc.document.getPage(index);
        float width = page.getCropBox().getWidth(), height = page.getCropBox().getHeight();
        return page.getRotation() % 180 == 0 ? new float[]{width, height} : new float[]{height, width};
    }
}
