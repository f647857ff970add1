/*
 * Lets the user edit one attribute of a repair file: mileage, colour code, parking, repair
 * description or a single custom field. loadData records the file id, the field key and the
 * custom-field type id, fetches the file from the server and renders the matching form on the
 * view. save dispatches on the same key, validates the input and sends a partial File that carries
 * only the id and the changed part. After a successful update most save paths copy reply values
 * into the cached file and store it locally. The loaded file, the chosen custom-field entry and
 * the vehicle id are kept in fields between calls, so loadData must finish before save or dateSet
 * run, and error events from the base presenter also hide the loading indicator.
 */
package com.brivimex.atelier.ui.file.details;

import android.text.InputType;

import com.brivimex.atelier.data.api.model.DeviceInActiveErrorEvent;
import com.brivimex.atelier.data.api.model.FileOverview;
import com.brivimex.atelier.data.api.model.NetworkErrorEvent;
import com.brivimex.atelier.data.api.repository.FileRetroRepository;
import com.brivimex.atelier.data.model.CustomField;
import com.brivimex.atelier.data.model.CustomFieldAtr;
import com.brivimex.atelier.data.model.ErrorEvent;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.Logistics;
import com.brivimex.atelier.data.model.RealmString;
import com.brivimex.atelier.data.model.Vehicle;
import com.brivimex.atelier.data.repository.RealmCustomFieldTypeRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.specifications.customfieldtypes.RealmExposedCustomFieldTypeById;
import com.brivimex.atelier.data.specifications.file.FileById;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.ui.base.MvpView;
import com.brivimex.atelier.utils.CollectionUtils;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.ObjectUtils;
import com.brivimex.atelier.utils.RxEventBus;
import com.brivimex.workshop.R;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class FileEditPresenter extends BasePresenter<FileMileageView> {

    private ErrorUtils errorUtils;
    private RealmFileRepository realmFileRepository;
    private RealmCustomFieldTypeRepository realmCustomFieldTypeRepository;
    private FileRetroRepository fileRetroRepository;

    /**
     * Key set by loadData that both processEditField and save switch on; it must be set before
     * either runs, because a switch on a null String throws NullPointerException.
     */
    private String editField;
    private Integer fileId;
    /**
     * Server copy of the file from the last load; the save methods compare input against it and,
     * after a successful update, write it to the local store.
     */
    private File file;
    /**
     * Set by processColorCode, and only while a view is attached, then sent as the vehicle id in
     * the colour-code update.
     */
    private int vehicleId;
    /**
     * Custom-field type id that is looked up when editField is "custom_field".
     */
    private Integer atrCustomFieldId;
    /**
     * Entry being edited, either found in the loaded file or built blank by
     * processEmptyCustomField; dateSet and saveCustomField write its value.
     */
    private CustomFieldAtr customFieldAtr;

    @Inject
    public FileEditPresenter(RxEventBus rxEventBus, ErrorUtils errorUtils, RealmFileRepository realmFileRepository,
                             RealmCustomFieldTypeRepository realmCustomFieldTypeRepository, FileRetroRepository fileRetroRepository) {
        super(rxEventBus);
        this.errorUtils = errorUtils;
        this.realmFileRepository = realmFileRepository;
        this.realmCustomFieldTypeRepository = realmCustomFieldTypeRepository;
        this.fileRetroRepository = fileRetroRepository;
    }

    /**
     * Loads the file to edit; null arguments keep the previously given values.
     */
    public void loadData(final Integer fileId, final Integer atrCustomFieldId, final String editField) {
        // A null id is accepted only if an earlier call stored one, for example when the view
        // reloads; with neither, the screen closes.
        if (fileId == null && this.fileId == null) {
            getMvpView().close();
            return;
        }
        if (editField != null) {
            this.editField = editField;
        }

        if (fileId != null) {
            this.fileId = fileId;
        }

        if (atrCustomFieldId != null) {
            this.atrCustomFieldId = atrCustomFieldId;
        }

        // Past the check, every call starts a new server fetch and renders the result, and
        // loadFile adds the fetch subscription to getSubscriptions().
        loadFile(getFileObservable());
    }

    /**
     * Renders the form for editField from the loaded file; a key with no case leaves the view
     * unchanged.
     */
    private void processEditField(final File file) {
        switch (editField) {
            case "edit_mileage":
                processMileage(file);
                break;

            case "edit_color_code":
                processColorCode(file);
                break;

            case "edit_parking":
                if (isViewAttached()) {
                    getMvpView().showTitle(R.string.label_parking);
                    getMvpView().hideDescription();
                    getMvpView().showHint(R.string.hint_enter_parking);
                    getMvpView().showValue(file.getParking());
                    getMvpView().changeKeyBoard(InputType.TYPE_CLASS_TEXT);
                    getMvpView().cancelImeOptions();
                }
                break;

            case "edit_repair_desc":
                if (isViewAttached()) {
                    getMvpView().showTitle(R.string.claim_details_label_repair_desc);
                    getMvpView().showDescription(R.string.claim_details_repair_desc, file.getOrderNr());
                    getMvpView().showHint(R.string.claim_details_repair_hint);
                    getMvpView().showValue(file.getRepairDesc());
                    getMvpView().changeKeyBoard(InputType.TYPE_CLASS_TEXT);
                    getMvpView().cancelImeOptions();
                }
                break;

            // Custom fields are searched in both the attribute list and the file list; the first
            // entry whose type id equals atrCustomFieldId wins, and if none matches the result is
            // null.
            case "custom_field":
                getSubscriptions().
                        add(
                                Observable.just(file).
                                        concatMapIterable(new Func1<File, Iterable<CustomFieldAtr>>() {
                                            @Override
                                            public Iterable<CustomFieldAtr> call(File file) {

                                                List<CustomFieldAtr> customFieldAtrs = new ArrayList<CustomFieldAtr>();

                                                // either list may be null
                                                if (file.getCustomField().getCustomFieldsAtr() != null) {
                                                    customFieldAtrs.addAll(file.getCustomField().getCustomFieldsAtr());
                                                }
                                                if (file.getCustomField().getCustomFieldsFile() != null) {
                                                    customFieldAtrs.addAll(file.getCustomField().getCustomFieldsFile());
                                                }

                                                return customFieldAtrs;
                                            }
                                        }).
                                        filter(atr -> atr.getCustomFieldType().getId().intValue() == atrCustomFieldId.intValue()).
                                        firstOrDefault(null)
                                        .subscribe(customFieldAtr1 -> {
                                            if (customFieldAtr1 != null) {
                                                customFieldAtr = customFieldAtr1;
                                                processCustomField();
                                            } else {
                                                processEmptyCustomField();
                                            }
                                        }, e -> {
                                            if (e instanceof NullPointerException) {
                                                processEmptyCustomField();
                                            } else {
                                                errorUtils.onError(e);
                                            }
                                        })
                );

                break;
        }
    }

    /**
     * Builds a blank entry and takes its type from the local store by id; if the store has no such
     * type nothing is shown, customFieldAtr keeps a null type, and saveCustomField then returns
     * without sending.
     */
    private void processEmptyCustomField()  {
        customFieldAtr = new CustomFieldAtr();
        realmCustomFieldTypeRepository.query(new RealmExposedCustomFieldTypeById(atrCustomFieldId)).subscribe(customFieldTypes -> {
            if (CollectionUtils.isEmpty(customFieldTypes)) {
                return;
            }
            customFieldAtr.setCustomFieldType(customFieldTypes.get(0));
            processCustomField();
        });
    }

    /**
     * No changeKeyBoard call is made here, so mileage keeps the keyboard the view already has,
     * while colour code switches to text.
     */
    private void processMileage(final File file) {
        if (isViewAttached()) {
            getMvpView().showTitle(R.string.claim_details_mileage);
            getMvpView().showDescription(R.string.claim_details_mileage_desc, file.getOrderNr());
            getMvpView().showHint(R.string.claim_details_mileage_hint);
            getMvpView().showValue(file.getCurrentMileage());
        }
    }

    private void processColorCode(final File file) {
        if (isViewAttached()) {
            getMvpView().showTitle(R.string.claim_details_colour_code);
            getMvpView().showDescription(R.string.claim_details_colour_desc, file.getOrderNr());
            getMvpView().showHint(R.string.claim_details_colour_hint);
            getMvpView().showValue(file.getVehicle().getColorCode());
            getMvpView().changeKeyBoard(InputType.TYPE_CLASS_TEXT);
            // Because it sits inside the attached check, vehicleId is recorded only when a view is
            // present.
            vehicleId = file.getVehicle().getId();
        }
    }

    /**
     * Sets up the control and keyboard for the custom-field type from the current value of
     * customFieldAtr; a type with no case gets only the title and description.
     */
    private void processCustomField() {
        if (isViewAttached()) {
            getMvpView().showTitle(customFieldAtr.getCustomFieldType().getName());
            getMvpView().showDescription(R.string.claim_details_custom_desc, customFieldAtr.getCustomFieldType().getName(), file.getOrderNr());
            switch (customFieldAtr.getCustomFieldType().getType()) {
                case "enum":
                    List<RealmString> values = customFieldAtr.getCustomFieldType().getValues();
                    int index = 0;
                    if (customFieldAtr.getValue() != null && !customFieldAtr.getValue().isEmpty()) {
                        // List positions are shifted by one so that 0 means no selection: with
                        // values [A, B, C] and a stored "B", indexOf gives 1 and the view gets 2,
                        // while a value missing from the list gives -1 + 1 = 0.
                        index = values.indexOf(new RealmString(customFieldAtr.getValue())) + 1;
                    }
                    getMvpView().showValueList(index, values);
                    break;
                case "boolean":
                    if (customFieldAtr.getValue() != null) {
                        selectIndexBool(customFieldAtr.getValue());
                        break;
                    }
                    // With no stored value the view gets "0", which selectIndexBool maps to index
                    // 2.
                    selectIndexBool("0");
                    break;
                case "boolean with remark":
                    getMvpView().changeKeyBoard(InputType.TYPE_CLASS_TEXT);
                    if (customFieldAtr.getValue() != null) {
                        // saveCustomField stores the flag followed by the remark, for example "1"
                        // + "dent" = "1dent", so the first character is the flag;
                        // parseValue().first supplies the text that is shown.
                        selectIndexBool(String.valueOf(customFieldAtr.getValue().charAt(0)));
                        getMvpView().showValue(customFieldAtr.parseValue().first);
                    } else {
                        selectIndexBool("0");
                        getMvpView().showValue("");
                    }
                    break;
                case "integer":
                    getMvpView().changeKeyBoard(InputType.TYPE_CLASS_NUMBER);
                    if (customFieldAtr.getValue() != null) {
                        getMvpView().showValue(customFieldAtr.parseValue().first);
                    } else {
                        getMvpView().showValue("");
                    }
                    break;
                case "float":
                    getMvpView().changeKeyBoard(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    if (customFieldAtr.getValue() != null) {
                        getMvpView().showValue(customFieldAtr.parseValue().first);
                    } else {
                        getMvpView().showValue("");
                    }
                    break;
                case "text":
                    getMvpView().changeKeyBoard(InputType.TYPE_CLASS_TEXT);
                    if (customFieldAtr.getValue() != null) {
                        getMvpView().showValue(customFieldAtr.parseValue().first);
                    } else {
                        getMvpView().showValue("");
                    }
                    break;
                case "date":
                    // Stored dates are whole seconds and Calendar needs milliseconds, so
                    // 1500000000 becomes 1500000000000. A value that is empty or not a long leaves
                    // the calendar at the current time, and dateSet is the presenter entry that
                    // writes a picked date back.
                    if (customFieldAtr.getValue() != null) {
                        final Calendar calendar = Calendar.getInstance();
                        if (!customFieldAtr.getValue().isEmpty() && ObjectUtils.isLong(customFieldAtr.getValue())) {
                            calendar.setTimeInMillis(Long.parseLong(customFieldAtr.getValue()) * 1000);
                        }
                        getMvpView().disableEditTextAndAddListener(calendar);
                        getMvpView().showValue(customFieldAtr.parseValue().first);
                    } else {
                        final Calendar calendar = Calendar.getInstance();
                        getMvpView().disableEditTextAndAddListener(calendar);
                        getMvpView().showValue("");
                    }
                    break;
            }
        }
    }

    /**
     * Maps a stored flag to a view index: null or empty gives 0, "1" gives 1, and any other text
     * such as "0" gives 2; processSaveBoolValue maps the indices back.
     */
    private void selectIndexBool(String value) {
        int index;
        if (value == null || value.isEmpty()) {
            index = 0;
        } else {
            index = value.equals("1") ? 1 : 2;
        }
        getMvpView().showValueBoolean(index);
    }

    /**
     * Queries the server with fileId as it stands at call time, which is why loadData sets the id
     * first, and unwraps the overview into its file list.
     */
    private Observable<List<File>> getFileObservable() {
        return fileRetroRepository.query(new FileById(fileId)).
                concatMap(new Func1<FileOverview, Observable<List<File>>>() {
                    @Override
                    public Observable<List<File>> call(FileOverview fileOverview) {
                        return Observable.just(fileOverview.getFiles());
                    }
                });
    }

    private void loadFile(Observable<List<File>> fileObservable) {
        Subscription subscription = fileObservable.subscribe(files -> {
            // Only the first file of the reply is used and kept in the field for later saves; a
            // null entry closes the screen.
            file = files.get(0);

            if (file == null) {
                getMvpView().close();
                return;
            }

            processEditField(file);

        }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    /**
     * Every save path relies on the state set by loadData; an editField with no case does nothing.
     */
    public void save(final String value) {
        switch (editField) {
            case "edit_mileage":
                saveMileage(value);
                break;

            case "edit_parking":
                saveParking(value);
                break;

            case "edit_repair_desc":
                saveRepairDesc(value);
                break;

            case "edit_color_code":
                saveColorCode(value);
                break;

            case "custom_field":
                saveCustomField(value);
                break;
        }
    }

    /**
     * Only this entry is sent, inside a new attribute list of an otherwise empty File carrying the
     * id, even when the entry came from the file list.
     */
    private void saveCustomField(String value) {
        File file = new File();
        file.setId(fileId);
        CustomField customField = new CustomField();
        // customFieldAtr is null or has no type when the lookup has not finished or the type was
        // missing locally, and saving then does nothing.
        if (customFieldAtr == null || customFieldAtr.getCustomFieldType() == null) {
            return;
        }

        boolean emptyString = false;
        // The date type has no case: dateSet has already set its value, and emptyString stays
        // false, so the value is sent as is.
        switch (customFieldAtr.getCustomFieldType().getType()) {
            case "boolean":
                String finalValue = processSaveBoolValue();
                if (finalValue == null) {
                    emptyString = true;
                }
                customFieldAtr.setValue(finalValue);
                break;

            case "boolean with remark":
                finalValue = processSaveBoolValue();
                // Both a choice and a remark are needed. The stored form is the flag followed by
                // the text, so "yes" with "dent" becomes "1dent".
                if (finalValue == null || value.isEmpty()) {
                    emptyString = true;
                }
                customFieldAtr.setValue(finalValue + value);

                break;

            case "enum":
                // For enum the argument is ignored and the selection is read from the view.
                value = getMvpView().getListValue();
                emptyString = value.isEmpty();
                customFieldAtr.setValue(value);
                break;

            case "text":
            case "float":
            case "integer":
                emptyString = value.isEmpty();
                customFieldAtr.setValue(value);
                break;
        }

        if (emptyString) {
            getMvpView().showErrorMessage(R.string.claim_details_custom_fail);
            return;
        }

        RealmList<CustomFieldAtr> customFieldAtrs = new RealmList<>();
        customFieldAtrs.add(customFieldAtr);
        customField.setCustomFieldsAtr(customFieldAtrs);
        file.setCustomField(customField);
        getMvpView().showLoading();
        // Unlike the other save paths, this one does not write the reply to the local store;
        // success is shown as soon as the update emits.
        Subscription subscription = fileRetroRepository.update(file).
                subscribe(s -> {
                    getMvpView().showSuccessMessage(R.string.claim_details_custom_success);
                    getMvpView().closeSuccess();
                }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    /**
     * Returns "1" for view index 1, "0" for index 2 and null for anything else, such as 0 when
     * nothing is chosen.
     */
    private String processSaveBoolValue() {
        String finalValue = null;
        int booleanIndex = getMvpView().getBooleanIndex();
        if (booleanIndex == 1) {
            finalValue = "1";
        } else if (booleanIndex == 2) {
            finalValue = "0";
        }
        return finalValue;
    }

    private void saveMileage(final String value) {
        if (value.trim().isEmpty()) {
            getMvpView().showErrorMessage(R.string.claim_details_mileage_fail);
            return;
        }

        int mileage;
        try {
            // Integer.parseInt rejects text such as "12a" and values beyond int range such as
            // "3000000000"; a leading minus parses, so "-5" reaches the limit check and passes it.
            mileage = Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            getMvpView().showErrorMessage(R.string.claim_details_mileage_not_a_number);
            return;
        }

        // The bound is inclusive: 16777215 passes and 16777216 is rejected.
        if (mileage > 16777215) {
            getMvpView().showErrorMessage(R.string.claim_details_mileage_limit_reached);
            return;
        }


        // Loading is shown before the unchanged check, so when nothing changed the view closes
        // from the loading state. The comparison uses trimmed text, so " 120 " equals a stored
        // "120".
        getMvpView().showLoading();

        if (file.getMileage().trim().equals(value.trim())) {
            getMvpView().close();
            return;
        }

        // This local File shadows the field and carries only the id and the new mileage, while
        // this.file still refers to the loaded copy.
        File file = new File();
        file.setId(fileId);
        file.setMileage(value);
        Subscription subscription = fileRetroRepository.update(file).
                concatMap(updatedFile -> {
                    // Both mileage values come from the server reply and not from the typed text.
                    // The cached file is then written to the local store, and success is shown
                    // only after that write emits.
                    this.file.setDamageMileage(updatedFile.getDamageMileage());
                    this.file.setMileage(updatedFile.getMileage());
                    return realmFileRepository.add(this.file);
                }).subscribe(updatedFile -> {
                    getMvpView().showSuccessMessage(R.string.claim_details_mileage_success);
                    getMvpView().closeSuccess();
                },
                errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    private void saveColorCode(final String value) {
        if (value.trim().isEmpty()) {
            withView(view ->
                    view.showErrorMessage(R.string.claim_details_colour_fail)
            );
            return;
        }

        // A loaded file with a vehicle is required; without one the screen closes and nothing is
        // saved.
        if (file == null || file.getVehicle() == null) {
            withView(MvpView::close);
            return;
        }

        getMvpView().showLoading();

        // A null stored colour always counts as changed; equal trimmed text closes the screen
        // without a request.
        if (file.getVehicle().getColorCode() != null && file.getVehicle().getColorCode().trim().equals(value.trim())) {
            withView(MvpView::close);
            return;
        }

        File file = new File();
        file.setId(fileId);
        Vehicle vehicle = new Vehicle();
        // vehicleId comes from processColorCode and stays 0 if that form was rendered without a
        // view.
        vehicle.setId(vehicleId);
        vehicle.setColorCode(value);
        file.setVehicle(vehicle);
        Subscription subscription = fileRetroRepository.update(file).
                concatMap(updatedFile -> {
                    // The mileage fields are copied from the reply, and the cached vehicle takes
                    // the saved colour code.
                    this.file.getVehicle().setColorCode(value);
                    this.file.setDamageMileage(updatedFile.getDamageMileage());
                    this.file.setMileage(updatedFile.getMileage());
                    return realmFileRepository.add(this.file);
                }).subscribe(updatedFile -> {
                    getMvpView().showSuccessMessage(R.string.claim_details_colour_success);
                    getMvpView().closeSuccess();
                }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    /**
     * month goes straight to Calendar, so it is zero-based, and hour, minute and second keep the
     * current time of day. The result is stored as whole seconds, so 1500000000123 ms becomes
     * "1500000000", and the form is redrawn to show it; customFieldAtr must already be set.
     */
    public void dateSet(int year, int month, int dayOfMonth) {
        Calendar newDate = Calendar.getInstance();
        newDate.set(Calendar.YEAR, year);
        newDate.set(Calendar.MONTH, month);
        newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        customFieldAtr.setValue(String.valueOf(newDate.getTime().getTime() / 1000L));
        processCustomField();
    }

    private void saveRepairDesc(final String value) {
        if (value.trim().isEmpty()) {
            getMvpView().showErrorMessage(R.string.claim_details_repair_fail);
            return;
        }

        getMvpView().showLoading();

        // A null stored description counts as changed.
        if (file.getRepairDesc() != null && file.getRepairDesc().trim().equals(value.trim())) {
            getMvpView().close();
            return;
        }

        File file = new File();
        file.setId(fileId);
        file.setRepairDesc(value);
        Subscription subscription =
                fileRetroRepository.update(file).
                        concatMap(updatedFile -> {
                            // The description is taken from the typed value, while both mileage
                            // fields come from the reply.
                            this.file.setRepairDesc(value);
                            this.file.setDamageMileage(updatedFile.getDamageMileage());
                            this.file.setMileage(updatedFile.getMileage());
                            return realmFileRepository.add(this.file);
                        }).
                        subscribe(updatedFile -> {
                            getMvpView().showSuccessMessage(R.string.claim_details_repair_success);
                            getMvpView().closeSuccess();
                        }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    /**
     * A loaded file with logistics is required, otherwise this returns silently; there is no empty
     * check, so an empty parking value is sent.
     */
    private void saveParking(final String value) {
        if (file == null || file.getLogistics() == null) {
            return;
        }
        getMvpView().showLoading();

        File file = new File();
        file.setId(fileId);
        Logistics logistics = new Logistics();
        // The existing logistics id is reused so that the server updates that same record.
        logistics.setId(this.file.getLogistics().getId());
        logistics.setParkingOut(value);
        file.setLogistics(logistics);
        Subscription subscription = fileRetroRepository.update(file).
                concatMap(updatedFile -> {
                    // The cached parking-out value comes from the server reply before the file is
                    // stored locally.
                    this.file.getLogistics().setParkingOut(updatedFile.getLogistics().getParkingOut());
                    return realmFileRepository.add(this.file);
                }).
                subscribe(updatedFile -> {
                            if (isViewAttached()) {
                                getMvpView().showSuccessMessage(R.string.edit_parking_success);
                                getMvpView().closeSuccess();
                            }
                        },
                        errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    /**
     * After the base handling, the loading indicator shown by a save is hidden so the form can be
     * used again; the next two overrides do the same for their events.
     */
    @Override
    public void networkError(NetworkErrorEvent networkError) {
        super.networkError(networkError);
        if (isViewAttached()) {
            getMvpView().dismissLoading();
        }
    }

    @Override
    public void inActiveError(DeviceInActiveErrorEvent errorEvent) {
        super.inActiveError(errorEvent);
        if (isViewAttached()) {
            getMvpView().dismissLoading();
        }
    }

    @Override
    public void unknownError(ErrorEvent errorEvent) {
        super.unknownError(errorEvent);
        if (isViewAttached()) {
            getMvpView().dismissLoading();
        }
    }
}
