// Stand-in for pdfium-android's com.shockwave.pdfium.PdfDocument: the handle PdfiumCore gives for
// an open PDF; here it holds the PDFBox document and the stream over the descriptor it was read from.
package com.shockwave.pdfium;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.FileInputStream;

public class PdfDocument {
    PDDocument document;
    FileInputStream input;
}
