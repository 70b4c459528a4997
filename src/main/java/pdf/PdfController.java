/*
 * Declares what a PDF viewer controller offers: paging, zoom, scroll query, visibility and the
 * PDFView it acts on.
 */
package pdf;

import com.github.barteksc.pdfviewer.PDFView;

public interface PdfController {
    boolean canScroll();

    void hide();

    void nextPage();

    void previousPage();

    void setPage(int page);

    void setPdfView(PDFView pdfView);

    void setZoom(float zoom);

    void show();
}
