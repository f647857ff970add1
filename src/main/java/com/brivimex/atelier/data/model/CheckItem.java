/*
 * Pairs a checklist line definition with the per-file record that holds its value. The two match
 * when the record's checkListLineId equals the line's id, as in the sample below where both are
 * 1753. Both references start as null until they are set.
 */
package com.brivimex.atelier.data.model;

/*
 * CheckListLine
 *
 * "Id":1753,
 * "Name":"40",
 * "NameEn":"ls",
 * "Type":"integer",
 * "ChecklistId":147,
 * ChecklistLineFile
 * "FileId":1984555,
 * "ChecklistLineId":1753,
 * "Value":"30",
 * "Checked": null,
 * "UserId":4,
 * "Id":1060766,
 * "Active":true
 *
 * */

public class CheckItem {
    private CheckListLine checkListLine;
    private CheckListLineFile checkListLineFile;

    public CheckListLine getCheckListLine() {
        return checkListLine;
    }

    public void setCheckListLine(CheckListLine checkListLine) {
        this.checkListLine = checkListLine;
    }

    public CheckListLineFile getCheckListLineFile() {
        return checkListLineFile;
    }

    public void setCheckListLineFile(CheckListLineFile checkListLineFile) {
        this.checkListLineFile = checkListLineFile;
    }

}
