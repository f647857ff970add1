/*
 * Builds the small icon-plus-text label rows shown on active file cards and planned task cards,
 * adding one inflated row for each piece of data it shows. The public entry points either follow a
 * caller-supplied list of command strings, in list order, or a fixed default order. For each item
 * shown, addViewForTask or addViewForPlan inflates a row and points the shared layout, tv and iv
 * fields at it, and a bind step then writes text and icon into that row. Because those fields
 * always refer to the last inflated row, every bind must follow its own add call. Rows are only
 * ever appended here, so a reused holder must be emptied with removeViewsForFile or
 * removeViewsForPlan before it is filled again, or its old rows stay.
 */
package com.brivimex.atelier.ui.overview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivimex.atelier.data.model.ColourCombo;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.Planning;
import com.brivimex.atelier.utils.DateUtils;
import com.brivimex.atelier.utils.DayColourUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.workshop.R;

import java.util.List;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class ChooseOrderLayout {

    /**
     * Per-day colour pairs passed to DayColourUtils when a block number is coloured; this is null
     * until setDayColours is called.
     */
    private ColourCombo[] dayColours;

    /**
     * The row most recently inflated by addViewForTask or addViewForPlan, with tv and iv as its
     * text and icon views; each add call replaces all three, so they only ever address the newest
     * row.
     */
    private LinearLayout layout = null;
    private TextView tv = null;
    private ImageView iv = null;

    /**
     * Recreated from the context each time the Start rows are built, so nothing read through it
     * carries over between calls.
     */
    private PreferencesUtil preferencesUtil = null;

    @SuppressLint("SetTextI18n")
    private void bindView(String field, int resId) {
        tv.setText(field);
        iv.setImageResource(resId);
    }

    @SuppressLint("SimpleDateFormat")
    private void prepare(ActiveFilesAdapter.ActiveFilesViewHolder holder, Context context) {
        // This must come before the sizing below, because iv only points at the new row's icon
        // after this call.
        addViewForTask(holder, context);
        final float scale = context.getResources().getDisplayMetrics().density;
        int pixelsHeight = (int) (16 * scale);

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(pixelsHeight, pixelsHeight);
        int marginRight = (int) ((6 * scale) + 0.5f);
        iconParams.setMargins(0, 0, marginRight, 0);
        iconParams.gravity = Gravity.CENTER;
        iv.setLayoutParams(iconParams);
    }


    /**
     * Appends one row to holder.llFileLabel for each command whose data exists on currentFile, in
     * list order. A string that matches no case adds nothing, and a repeated command adds a
     * repeated row. For example, commands Owner and Colour on a file with an owner but no vehicle
     * yield a single owner row.
     */
    @SuppressLint("DefaultLocale")
    public void chooseOrderLayoutMap(ActiveFilesAdapter.ActiveFilesViewHolder holder,
                                     Context context, List<String> commands, File currentFile) {
        for (String currentCommand : commands) {
            switch (currentCommand) {
                case "Status":
                    if (currentFile.getStatus() != null) {
                        prepare(holder, context);
                        bindView(
                                currentFile.getStatus().getName(),
                                R.drawable.ic_sync_black_18dp
                        );
                    }
                    break;

                case "Insurer":
                    if (currentFile.getCustomField() != null
                            && currentFile.getCustomField().getCustomFieldsAtr() != null) {
                        prepare(holder, context);
                        bindView(
                                currentFile.getCustomField().getCustomFieldsAtr().toString(),
                                R.drawable.ic_person_outline_grey_400_24dp
                        );
                    }
                    break;

                case "Predictedenddate":
                    if (currentFile.getPredictedEndDate() != null) {
                        // The converted date is formatted twice: the first character is
                        // upper-cased and the rest lower-cased, so a formatted text of "tUE 5 MAR"
                        // would read "Tue 5 mar". The formatted text must not be empty, since
                        // substring(0, 1) throws on an empty string.
                        LocalDateTime localDateTime = DateUtils.dateConversion(currentFile.getPredictedEndDate());
                        prepare(holder, context);
                        bindView(
                                DateUtils.setDateFormat(localDateTime).substring(0, 1).toUpperCase()
                                        + DateUtils.setDateFormat(localDateTime).substring(1).toLowerCase(),
                                R.drawable.ic_access_time_grey_400_24dp
                        );
                    }
                    break;

                case "Type":
                    if (currentFile.getVehicle() != null
                            && currentFile.getVehicle().getType() != null) {
                        prepare(holder, context);
                        bindView(
                                currentFile.getVehicle().getType(),
                                R.drawable.ic_add_grey_400_24dp
                        );
                    }
                    break;

                case "Owner":
                    if (currentFile.getOwner() != null) {
                        prepare(holder, context);
                        bindView(
                                currentFile.getOwner().getName(),
                                R.drawable.ic_person_grey_400_24dp
                        );
                    }
                    break;

                case "Painttype":
                    if (currentFile.getVehicle() != null
                            && currentFile.getVehicle().getPaintType() != null) {
                        prepare(holder, context);
                        bindView(
                                currentFile.getVehicle().getPaintType(),
                                R.drawable.ic_color_lens_grey_400_24dp
                        );
                    }
                    break;

                case "Bodytype":
                    if (currentFile.getVehicle() != null
                            && currentFile.getVehicle().getBodyType() != null) {
                        prepare(holder, context);
                        bindView(
                                currentFile.getVehicle().getBodyType(),
                                R.drawable.ic_directions_car_grey_400_24dp
                        );
                    }
                    break;

                case "Driver":
                    if (currentFile.getVehicle() != null
                            && currentFile.getVehicle().getDriver() != null) {
                        prepare(holder, context);
                        bindView(
                                currentFile.getVehicle().getDriver(),
                                R.drawable.ic_person_outline_grey_400_24dp
                        );
                    }
                    break;

                case "Fueltype":
                    if (currentFile.getVehicle() != null
                            && currentFile.getVehicle().getFuelType() != null) {
                        prepare(holder, context);
                        bindView(
                                currentFile.getVehicle().getColor(),
                                R.drawable.ic_local_gas_station_grey_500_24dp
                        );
                    }
                    break;

                case "Licenseplate":
                    if (currentFile.getVehicle() != null
                            && currentFile.getVehicle().getLicensePlate() != null) {
                        prepare(holder, context);
                        bindView(
                                currentFile.getVehicle().getLicensePlate(),
                                R.drawable.license_plate
                        );
                    }
                    break;

                case "Colour":
                    if (currentFile.getVehicle() != null
                            && currentFile.getVehicle().getColor() != null) {
                        prepare(holder, context);
                        bindView(
                                currentFile.getVehicle().getColor(),
                                R.drawable.ic_color_lens_grey_400_24dp
                        );
                    }
                    break;

                case "Model":
                    // A vehicle without a model still gets a row, showing "---" in place of a
                    // name.
                    if (currentFile.getVehicle() != null) {
                        prepare(holder, context);
                        bindView(
                                (currentFile.getVehicle().getModel() == null) ? "---" : currentFile.getVehicle().getModel().getName(),
                                R.drawable.ic_directions_car_grey_400_24dp
                        );
                    }
                    break;

                case "Blocknr":
                    // Here the row text is a Spannable so that it can carry colours, which is why
                    // it goes straight to tv instead of through bindView; the icon size still
                    // comes from prepare.
                    if (currentFile.getBlockNr() != 0) {

                        prepare(holder, context);

                        Spannable spannableContent = new SpannableString(currentFile.getBlockNr().toString());
                        ColourCombo colourCombo = getBlockNumberColours(currentFile);


                        // The spans cover the whole number text, for example 0 to 3 for "127", so
                        // every digit takes the colour pair chosen for the file's predicted end
                        // date.
                        int end = spannableContent.toString().length();
                        spannableContent.setSpan(new BackgroundColorSpan(colourCombo.background), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableContent.setSpan(new ForegroundColorSpan(colourCombo.foreground), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv.setText(spannableContent);

                        iv.setImageResource(R.drawable.ic_confirmation_number_grey_400_24dp);
                    }
                    break;
            }
        }
    }

    /**
     * Appends a fixed sequence of rows: owner, vehicle model ("---" when there is no model),
     * licence plate, colour and status, each only when its data exists.
     */
    public void chooseDefaultFile(ActiveFilesAdapter.ActiveFilesViewHolder holder, Context context, File currentFile) {
        if (currentFile.getOwner() != null) {
            prepare(holder, context);
            bindView(
                    currentFile.getOwner().getName(),
                    R.drawable.ic_person_outline_grey_400_24dp
            );
        }

        if (currentFile.getVehicle() != null) {
            prepare(holder, context);
            bindView(
                    (currentFile.getVehicle().getModel() == null) ? "---" : currentFile.getVehicle().getModel().getName(),
                    R.drawable.ic_directions_car_grey_400_24dp
            );
        }

        if (currentFile.getVehicle() != null
                && currentFile.getVehicle().getLicensePlate() != null) {
            prepare(holder, context);
            bindView(
                    currentFile.getVehicle().getLicensePlate(),
                    R.drawable.license_plate
            );
        }

        if (currentFile.getVehicle() != null
                && currentFile.getVehicle().getColor() != null) {
            prepare(holder, context);
            bindView(
                    currentFile.getVehicle().getColor(),
                    R.drawable.ic_color_lens_grey_400_24dp
            );
        }

        if (currentFile.getStatus() != null) {
            prepare(holder, context);
            bindView(
                    currentFile.getStatus().getName(),
                    R.drawable.ic_sync_grey_400_24dp
            );
        }
    }

    /**
     * Passes the file's predicted end date, which the Blocknr and Block/File paths do not check
     * for null, together with dayColours to DayColourUtils; how a date maps to a colour pair is
     * decided there.
     */
    private ColourCombo getBlockNumberColours(File currentFile) {
        return DayColourUtils.getColourCombo(currentFile.getPredictedEndDate(), dayColours);
    }

    /**
     *
     * @param holder View holder for the planned task
     * @param context View context for the task
     * @param commands List of commands send for the file importance/order
     * @param currentFile Current file for the command list
     */
    @SuppressLint("DefaultLocale")
    public void chooseOrderPlan(PlannedTasksAdapter.OngoingTasksViewHolder holder,
                                Context context, List<String> commands,
                                File currentFile, Planning currentPlanning) {

        // A null file ends the whole call at the first command, so nothing is added, and an empty
        // command list adds nothing either. The planning's start and end are converted on every
        // pass, so currentPlanning must be non-null even for commands that do not show those
        // dates.
        for (String currentCommand : commands) {
            if (currentFile == null) {
                return;
            }

            LocalDateTime planningStart = DateUtils.dateConversion(currentPlanning.getStart());
            LocalDateTime planningEnd = DateUtils.dateConversion(currentPlanning.getEnd());

            LocalDateTime vehiclePredictedEndDate = null;
            if (currentFile.getPredictedEndDate() != null) {
                vehiclePredictedEndDate = DateUtils.dateConversion(currentFile.getPredictedEndDate());
            }

            // Hours and minutes on a 24-hour clock, used only by the Time case.
            @SuppressLint("SimpleDateFormat") DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");

            switch (currentCommand) {
                case "Block/File":
                    // The row text is "<claim label> <order nr> / <block label> <block nr>", with
                    // "---" shown for a zero order or block number.
                    addViewForPlan(holder, context);

                    String blockFileNumber = String.format("%s %s / %s %s",
                            context.getString(R.string.claim),
                            (currentFile.getOrderNr() == 0) ? "---" : String.valueOf(currentFile.getOrderNr()),
                            context.getString(R.string.overview_block_nr),
                            (currentFile.getBlockNr() == 0) ? "---" : String.valueOf(currentFile.getBlockNr())
                    );

                    Spannable spannableContent = new SpannableString(blockFileNumber);

                    ColourCombo colourCombo = getBlockNumberColours(currentFile);

                    // Colours apply only from after the last space to the end, which is the block
                    // number. If the labels render as "Claim" and "Block", order 1234 and block 7
                    // give "Claim 1234 / Block 7": the last space is at index 18, so the span
                    // covers 19 to 20, the "7". A zero block number appears as "---" and is
                    // coloured the same way in this method.
                    int start = spannableContent.toString().lastIndexOf(" ") + 1;
                    int end = spannableContent.toString().length();

                    spannableContent.setSpan(new BackgroundColorSpan(colourCombo.background), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableContent.setSpan(new ForegroundColorSpan(colourCombo.foreground), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(spannableContent);

                    break;

                case "Start":
                    addViewForPlan(holder, context);
                    // SHOW_ATR_TIME defaults to "true" when it is absent. Boolean.parseBoolean
                    // accepts only "true", in any letter case, so any other stored value leaves
                    // the added row without the start date text.
                    preferencesUtil = new PreferencesUtil(context);
                    String isOn = preferencesUtil.load("SHOW_ATR_TIME", "true");
                    if (Boolean.parseBoolean(isOn)) {
                        bindViewForPlan(
                                DateUtils.setDateFormat(planningStart).substring(0, 1).toUpperCase()
                                        + DateUtils.setDateFormat(planningStart).substring(1).toLowerCase(),
                                R.drawable.ic_access_time_grey_400_24dp,
                                context
                        );
                    }
                    break;

                case "Time":
                    // A planning from 08:00 to 09:30, for example, shows "08:00-09:30".
                    String taskTime = String.format("%s-%s", planningStart.format(formatter), planningEnd.format(formatter));
                    addViewForPlan(holder, context);
                    bindViewForPlan(
                            taskTime,
                            R.drawable.ic_event_grey_400_24dp,
                            context
                    );
                    break;

                case "Predicted Enddate":
                    if (vehiclePredictedEndDate != null) {
                        addViewForPlan(holder, context);
                        bindViewForPlan(
                                DateUtils.setDateFormat(vehiclePredictedEndDate).substring(0, 1).toUpperCase() + DateUtils.setDateFormat(vehiclePredictedEndDate).substring(1).toLowerCase(),
                                R.drawable.ic_alarm_grey_400_24dp,
                                context
                        );
                    }
                    break;

                case "Model":
                    if (currentFile.getVehicle() != null) {
                        addViewForPlan(holder, context);
                        bindViewForPlan(
                                (currentFile.getVehicle() == null || currentFile.getVehicle().getModel() == null) ? "---" : currentFile.getVehicle().getModel().getName(),
                                R.drawable.ic_directions_car_grey_400_24dp, context
                        );
                    }
                    break;

                case "Status":
                    if (currentFile.getStatus() != null) {
                        addViewForPlan(holder, context);
                        bindViewForPlan(
                                currentFile.getStatus().getName(),
                                R.drawable.ic_sync_grey_400_24dp, context
                        );
                    }
                    break;

                case "Licenseplate":
                    if (currentFile.getVehicle().getLicensePlate() != null) {
                        addViewForPlan(holder, context);
                        bindViewForPlan(
                                (currentFile.getVehicle() == null) ? "---" : currentFile.getVehicle().getLicensePlate(),
                                R.drawable.license_plate, context
                        );
                    }
                    break;

                case "Colour":
                    if (currentFile.getVehicle().getColor() != null) {
                        addViewForPlan(holder, context);
                        bindViewForPlan(
                                currentFile.getVehicle().getColor(),
                                R.drawable.ic_color_lens_grey_400_24dp, context
                        );
                    }
                    break;

                case "Comment":
                    if (currentPlanning.getRepairTask().getComment() != null) {
                        addViewForPlan(holder, context);
                        bindViewForPlan(
                                currentPlanning.getRepairTask().getComment(),
                                R.drawable.ic_speaker_notes_grey_400_24dp, context
                        );
                        // Leaving here keeps a planning that has a comment from also showing the
                        // charge type row below.
                        break;
                    }
                    // Without a comment, the charge type is shown instead

                case "ChargeType":
                    // Reached either directly or by falling through from Comment; as the last case
                    // it needs no break.
                    addViewForPlan(holder, context);
                    bindViewForPlan(
                            currentPlanning.getRepairTask().getChargeTypeTranslation(context),
                            R.drawable.ic_money, context
                    );
            }
        }
    }

    /**
     * Appends a fixed sequence of plan rows: block/file number, licence plate, model, colour,
     * start date (subject to SHOW_ATR_TIME), time range, predicted end date and status. These rows
     * write tv and iv directly instead of going through bindViewForPlan, so their icons keep the
     * size set by the inflated layout.
     */
    public void chooseDefaultPlan(PlannedTasksAdapter.OngoingTasksViewHolder holder,
                                  Context context, File currentFile, Planning currentPlanning) {

        if (currentFile == null) {
            return;
        }

        LocalDateTime planningStart = DateUtils.dateConversion(currentPlanning.getStart());
        LocalDateTime planningEnd = DateUtils.dateConversion(currentPlanning.getEnd());

        LocalDateTime vehiclePredictedEndDate = null;
        if (currentFile.getPredictedEndDate() != null) {
            vehiclePredictedEndDate = DateUtils.dateConversion(currentFile.getPredictedEndDate());
        }

        @SuppressLint("SimpleDateFormat") DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");

        addViewForPlan(holder, context);

        String blockFileNumber = String.format("%s %s / %s %s",
                context.getString(R.string.claim),
                (currentFile.getOrderNr() == 0) ? "---" : String.valueOf(currentFile.getOrderNr()),
                context.getString(R.string.overview_block_nr),
                (currentFile.getBlockNr() == 0) ? "---" : String.valueOf(currentFile.getBlockNr())
        );

        Spannable spannableContent = new SpannableString(blockFileNumber);

        ColourCombo colourCombo = getBlockNumberColours(currentFile);

        int start = spannableContent.toString().lastIndexOf(" ") + 1;
        int end = spannableContent.toString().length();

        // With no block number the span shrinks to 0..0, so the "---" placeholder stays uncoloured
        // while the text is still built the same way.
        if (currentFile.getBlockNr() == 0) {
            start = 0;
            end = 0;
        }

        spannableContent.setSpan(new BackgroundColorSpan(colourCombo.background), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableContent.setSpan(new ForegroundColorSpan(colourCombo.foreground), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableContent);

        if (currentFile.getVehicle().getLicensePlate() != null) {
            addViewForPlan(holder, context);
            tv.setText((currentFile.getVehicle() == null) ? "---" : currentFile.getVehicle().getLicensePlate());
            iv.setImageResource(R.drawable.license_plate);
        }

        if (currentFile.getVehicle() != null) {
            addViewForPlan(holder, context);
            tv.setText((currentFile.getVehicle() == null || currentFile.getVehicle().getModel() == null) ? "---" : currentFile.getVehicle().getModel().getName());
            iv.setImageResource(R.drawable.ic_directions_car_grey_400_24dp);
        }

        if (currentFile.getVehicle().getColor() != null) {
            addViewForPlan(holder, context);
            tv.setText(currentFile.getVehicle().getColor());
            iv.setImageResource(R.drawable.ic_color_lens_grey_400_24dp);
        }

        // This row is added before the preference is read, so it exists whether or not the start
        // date text is written into it.
        addViewForPlan(holder, context);
        preferencesUtil = new PreferencesUtil(context);
        String isOn = preferencesUtil.load("SHOW_ATR_TIME", "true");
        if (Boolean.parseBoolean(isOn)) {
            tv.setText(DateUtils.setDateFormat(planningStart).substring(0, 1).toUpperCase() + DateUtils.setDateFormat(planningStart).substring(1).toLowerCase());
            iv.setImageResource(R.drawable.ic_access_time_grey_400_24dp);
        }

        addViewForPlan(holder, context);
        tv.setText(String.format("%s-%s", planningStart.format(formatter), planningEnd.format(formatter)));
        iv.setImageResource(R.drawable.ic_event_grey_400_24dp);


        if (vehiclePredictedEndDate != null) {
            addViewForPlan(holder, context);
            tv.setText(DateUtils.setDateFormat(vehiclePredictedEndDate).substring(0, 1).toUpperCase() + DateUtils.setDateFormat(vehiclePredictedEndDate).substring(1).toLowerCase());
            iv.setImageResource(R.drawable.ic_alarm_grey_400_24dp);
        }

        if (currentFile.getStatus() != null) {
            addViewForPlan(holder, context);
            tv.setText(currentFile.getStatus().getName());
            iv.setImageResource(R.drawable.ic_sync_grey_400_24dp);
        }
    }

    /**
     * Inflates a new label row without a parent, so the root's layout_ attributes are not applied
     * and addView gives the row the parent's default params. It then points layout, tv and iv at
     * the row and appends it to llFileLabel. The root of item_active_file_label must be a
     * LinearLayout for the cast to hold.
     */
    private void addViewForTask(ActiveFilesAdapter.ActiveFilesViewHolder holder, Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = (LinearLayout) inflater.inflate(R.layout.item_active_file_label, null);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        tv = layout.findViewById(R.id.tv);
        iv = layout.findViewById(R.id.iv);

        holder.llFileLabel.addView(layout);
    }

    /**
     * Works like addViewForTask but appends to holder.llPlanLabel; the icon is sized afterwards by
     * bindViewForPlan, not here.
     */
    private void addViewForPlan(PlannedTasksAdapter.OngoingTasksViewHolder holder, Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            layout = (LinearLayout) inflater.inflate(R.layout.item_active_file_label, null);
        }

        layout.setOrientation(LinearLayout.HORIZONTAL);

        tv = layout.findViewById(R.id.tv);
        iv = layout.findViewById(R.id.iv);

        holder.llPlanLabel.addView(layout);
    }

    @SuppressLint("SetTextI18n")
    private void bindViewForPlan(String field, int resId, Context context) {
        tv.setText(field);
        iv.setImageResource(resId);

        final float scale = context.getResources().getDisplayMetrics().density;
        int pixelsHeight = (int) (16 * scale);

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(pixelsHeight, pixelsHeight);
        int marginRight = (int) ((6 * scale) + 0.5f);
        iconParams.setMargins(0, 0, marginRight, 0);
        iconParams.gravity = Gravity.CENTER;
        iv.setLayoutParams(iconParams);
    }

    /**
     * Drops every label row so that a reused file holder can be filled again; a holder whose
     * llFileLabel is null is left as it is.
     */
    public void removeViewsForFile(ActiveFilesAdapter.ActiveFilesViewHolder holder) {
        if (holder.llFileLabel != null) {
            holder.llFileLabel.removeAllViews();
        }
    }

    /**
     * Does the same for plan holders, working on llPlanLabel.
     */
    public void removeViewsForPlan(PlannedTasksAdapter.OngoingTasksViewHolder holder) {
        if (holder.llPlanLabel != null) {
            holder.llPlanLabel.removeAllViews();
        }
    }

    /**
     * Stores the array by reference, so later changes made to it by the caller also affect block
     * number colouring.
     */
    public void setDayColours(ColourCombo[] dayColours) {
        this.dayColours = dayColours;
    }
}
