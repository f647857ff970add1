/*
 * Drives a screen that shows one document and collects two signatures on it. processData(int, int)
 * must run first: it stores the id and type, sets the title and shared card name, and for a stored
 * document loads its record from the local database. processData(File, boolean) then reuses those
 * fields to build a cached file name, and either shows the existing file or downloads it. Signing
 * goes through openPadClicked, which checks how many signatures are stored, and sendSignature,
 * which uploads a bitmap and alternates the user and client signature names. The id, type, page,
 * loaded document and pad state persist between calls.
 */
package com.brivimex.atelier.ui.document;

import com.brivimex.atelier.data.api.model.RetroDocumentModel;
import com.brivimex.atelier.data.api.repository.DocumentRetroRepository;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.specifications.document.RealmDocumentById;
import com.brivimex.atelier.data.specifications.document.RealmSignatureDocument;
import com.brivimex.atelier.data.specifications.file.RealmFileById;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.ui.custom.BitmapWrapper;
import com.brivimex.atelier.ui.custom.Wrapper;
import com.brivimex.atelier.ui.file.FilePresenter;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.FileUtil;
import com.brivimex.atelier.utils.RxEventBus;
import com.brivimex.workshop.R;

import java.io.File;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

public class DocumentPresenter extends BasePresenter<DocumentView> {
    private final ErrorUtils errorUtils;
    private final FileUtil fileUtil;
    private final RetroDocumentModel retroDocumentModel;
    private final RealmFileRepository realmFileRepository;
    private final RealmDocumentRepository realmDocumentRepository;
    private DocumentRetroRepository documentRetroRepository;
    /**
     * Set only for a stored document (type 3), once loadDocument finds its record;
     * processData(File, boolean) and openExternalAppClicked read its name.
     */
    private Document document;

    @Inject
    FilePresenter filePresenter;
    /**
     * Tracks whether the signature pad is open; refreshed from the view in openPadClicked and
     * backPressed, and set true when this presenter opens the pad.
     */
    private boolean padOpened;
    private int documentType;
    /**
     * Last page reported by the view, passed back on every showDocument so a reload returns to it.
     */
    private int page = 0;
    private int id;
    /**
     * Uploaded signatures are named with these constants; the name on the record returned after
     * signing decides whether a second signature is still due.
     */
    private final String SIG_CLIENT = "SIGCLIENT";
    private final String SIG_USER = "SIGUSER";

    @Inject
    public DocumentPresenter(RxEventBus rxEventBus,
                             ErrorUtils errorUtils,
                             FileUtil fileUtil,
                             RetroDocumentModel retroDocumentModel,
                             RealmFileRepository realmFileRepository,
                             RealmDocumentRepository realmDocumentRepository,
                             DocumentRetroRepository documentRetroRepository) {
        super(rxEventBus);
        this.errorUtils = errorUtils;
        this.fileUtil = fileUtil;
        this.retroDocumentModel = retroDocumentModel;
        this.realmFileRepository = realmFileRepository;
        this.realmDocumentRepository = realmDocumentRepository;
        this.documentRetroRepository = documentRetroRepository;
    }

    /**
     * Zero in either argument means nothing to show, so the screen closes before any field is
     * stored.
     */
    public void processData(int id, int documentType) {
        if (id == 0 || documentType == 0) {
            getMvpView().close();
            return;
        }

        this.id = id;
        this.documentType = documentType;

        // Reopens the pad only if it was open before and neither party has signed yet, e.g. when
        // the view is set up again.
        if (padOpened && !getMvpView().hasEmployeeSigned() && !getMvpView().hasDriverSigned()) {
            getMvpView().openPad();
        }

        // 1 = repair order, 2 = agreement, 4 = parts order, 3 = stored document
        if (documentType == 1) {
            getMvpView().setSharedCardName("cvRepairOrder");
            getMvpView().showTitle(R.string.claim_documents_repair);
            getMvpView().showReload();
        } else if (documentType == 2) {
            getMvpView().setSharedCardName("cvAgreement");
            getMvpView().showOpenSignButton();
            getMvpView().showTitle(R.string.claim_documents_agreement);
            getMvpView().hideReload();
        } else if (documentType == 4) {
            getMvpView().setSharedCardName("cvPartsOrder");
            getMvpView().showOpenSignButton();
            getMvpView().showTitle(R.string.parts_order);
            getMvpView().showReload();
        } else if (documentType == 3) {
            // A stored document has no fixed title, so the title and card name wait for the
            // asynchronous database lookup.
            loadDocument(id);
        }
    }

    private void loadDocument(int id) {
        // Flattens the result lists into single records and takes the first, emitting null when
        // there are none, which closes the screen.
        realmDocumentRepository
                .query(new RealmDocumentById(id))
                .concatMapIterable(result -> result)
                .firstOrDefault(null)
                .subscribe(document -> {
                    // The lookup can finish after the view detaches, so every view call is
                    // guarded.
                    if (isViewAttached()) {
                        if (document == null) {
                            getMvpView().close();
                        } else {
                            processDocument(document);
                        }
                    }
                }, errorUtils::onError);
    }

    private void processDocument(Document document) {
        this.document = document;

        // The card name carries the document id so each stored document gets its own shared name.
        getMvpView().setSharedCardName("cvDocument" + document.getId());
        getMvpView().showTitle(document.getName());
    }

    public void processData(File directory, boolean reload) {
        String name;
        String ext = "pdf";

        if (documentType == 2) {
            name = "agreement";
        } else if (documentType == 1) {
            name = "order";
        } else if (documentType == 4) {
            name = "parts";
        } else {
            // Takes the last two dot-separated pieces of the stored name, e.g. "scan.report.pdf"
            // gives name "report" and extension "pdf".
            String[] splitName = document.getName().split("\\.");
            name = splitName[splitName.length - 2];
            ext = splitName[splitName.length - 1];
        }

        // Cache file pattern is name_id.ext, e.g. agreement_42.pdf for type 2 and id 42.
        File file = new File(directory, name + "_" + id + "." + ext);

        // A cached file is reused unless the caller asks for a reload.
        if (file.exists() && !reload) {
            getMvpView().hideLoading();
            getMvpView().showDocument(file, page);
        } else {
            getMvpView().showLoading();
            Subscription documentSubscription = downloadDocument(name)
                    .subscribe(documentFile -> {
                        // Null means no local file record exists for the id, so the user is told
                        // and the screen closes.
                        if (documentFile == null) {
                            getMvpView().showMessage(R.string.claim_deleted_error);
                            getMvpView().close();
                        } else {
                            getMvpView().showDocument(documentFile, page);
                            getMvpView().hideLoading();
                        }
                    }, errorUtils::onError);

            getSubscriptions().add(documentSubscription);
        }
    }

    /**
     * Type 3 downloads from the loaded Document; other types first look up the local file record
     * by id and download its first entry under the fixed name.
     */
    private Observable<File> downloadDocument(String name) {
        if (documentType == 3) {
            return
                    retroDocumentModel.downloadDocument(document);
        } else {
            return realmFileRepository
                    .query(new RealmFileById(id))
                    .concatMap(files -> {
                        if (files.size() > 0) {
                            return retroDocumentModel.downloadDocument(files.get(0), name);
                        }

                        // Emits null rather than an error so the subscriber in processData can
                        // show the deleted message.
                        return Observable.just(null);
                    });
        }
    }

    public void pageChanged(int page) {
        this.page = page;
    }

    public void closePadClicked() {
        if (isViewAttached()) {
            getMvpView().closePad();
        }
    }

    public void openPadClicked() {
        // Reads the pad state before the query so the callback does not reopen a pad that is
        // already showing.
        padOpened = getMvpView().isPadOpened();

        realmDocumentRepository
                .query(new RealmSignatureDocument(id))
                .subscribe(result -> {
                    if (isViewAttached()) {
                        // Two or more stored signatures means both parties have signed, so the pad
                        // stays closed.
                        if (result.size() >= 2) {
                            getMvpView().showMessage(R.string.claim_documents_already_signed);
                        } else if (!padOpened) {
                            getMvpView().openPad();
                            padOpened = true;
                        }
                    }
                }, errorUtils::onError);
    }

    public void backPressed() {
        if (isViewAttached()) {
            // Back first closes an open pad; only a press with the pad closed closes the screen.
            padOpened = getMvpView().isPadOpened();

            if (padOpened) {
                padOpened = false;
                getMvpView().closePad();
            } else {
                getMvpView().close();
            }
        }
    }

    public void sendSignature(Wrapper signature) {
        // An empty wrapper means nothing was drawn, so nothing is uploaded.
        if (signature.getWrapObject() == null) {
            getMvpView().showErrorMessage(R.string.claim_documents_no_signature);
        } else {
            getMvpView().showSignatureLoading();

            // Steps run in order: count stored signatures, write the bitmap to a file, wrap it as
            // an upload part, send it for this id, then store the first document of the response
            // locally.
            Subscription subscription =
                    realmDocumentRepository
                            .query(new RealmSignatureDocument(id))
                            .concatMap(signedDocuments -> {
                                // Thrown inside the chain so it reaches the error handler below,
                                // which shows its message to the user.
                                if (signedDocuments.size() >= 2) {
                                    throw new IllegalArgumentException(getMvpView().getString(R.string.claim_documents_already_signed));
                                }

                                // Only zero or one can reach here: zero stored gives SIG_USER, one
                                // gives SIG_CLIENT, so the user signs first.
                                String signatureName = signedDocuments.size() % 2 == 0
                                        ? SIG_USER
                                        : SIG_CLIENT;

                                // Precondition: the signature must be a BitmapWrapper, or this
                                // cast throws.
                                return fileUtil.bitmapToFile(((BitmapWrapper) signature).getWrapObject(), signatureName);
                            })
                            .concatMap(file -> fileUtil.createPart(file))
                            .concatMap(part -> retroDocumentModel.signDocument(id, part))
                            .concatMap(updatedClaim -> realmDocumentRepository.add(updatedClaim.getDocuments().get(0)))
                            .subscribe(updatedDocument -> {
                                getMvpView().hideSignatureLoading();

                                // After the user's signature the pad is cleared for the second
                                // signer; after the client's the document is fetched again with
                                // reload true so the signed version shows, and the pad closes.
                                if (updatedDocument.getName().equals(SIG_USER)) {
                                    getMvpView().setEmployeeSigned(true);
                                    getMvpView().showSignatureText(getMvpView().getString(R.string.claim_documents_driver));
                                    getMvpView().clearSignature();
                                } else {
                                    getMvpView().setDriverSigned(true);
                                    processData(new File(""), true);
                                    getMvpView().closePad();
                                }
                            }, error -> {
                                // The already-signed case hides the spinner and shows its message;
                                // any other error goes to the shared error handler.
                                if (error instanceof IllegalArgumentException) {
                                    getMvpView().hideSignatureLoading();
                                    getMvpView().showErrorMessage(error.getMessage());
                                } else {
                                    errorUtils.onError(error);
                                }
                            });

            getSubscriptions().add(subscription);
        }
    }

    public void openExternalAppClicked() {
        // Only stored documents have a Document record, so other types do nothing here.
        if (document == null) {
            return;
        }

        String[] splitName = document.getName().split("\\.");
        String name = splitName[splitName.length - 2];
        String extension = splitName[splitName.length - 1];

        // Builds the file name the same way processData(File, boolean) does for stored documents,
        // plus the extension for choosing an app.
        getMvpView().openExternalApp(name + "_" + document.getId() + "." + extension, extension);
    }

    /**
     * Called by the view when it cannot render the file.
     */
    public void documentFailedLoading() {
        if (isViewAttached()) {
            getMvpView().showDocumentNotSupported();
        }
    }

    /**
     * Called by the view when no installed app can open the file.
     */
    public void noExternalAppFound() {
        if (isViewAttached()) {
            getMvpView().showErrorMessage(R.string.claim_documents_no_external_app);
        }
    }
}
