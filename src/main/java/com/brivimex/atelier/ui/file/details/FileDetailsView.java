/*
 * Declares what a file-details presenter can ask of its screen: showing or hiding vehicle data,
 * parking, personnel abilities, repair tasks, owner, agent and custom fields, and starting or
 * stopping the refresh indicator.
 */
package com.brivimex.atelier.ui.file.details;

import com.brivimex.atelier.data.model.Agent;
import com.brivimex.atelier.data.model.PersonnelAbility;
import com.brivimex.atelier.data.model.RepairTask;
import com.brivimex.atelier.ui.base.MvpView;

import java.util.List;

public interface FileDetailsView extends MvpView {
  void onRefresh();

  void hidePersonnelAbilities();

  void showPersonnelAbilities(List<PersonnelAbility> personnelAbilityList);

  void hideParking();

  void showParking(String parking);

  void showRepairTasks(List<RepairTask> taskList);

  void showVin(String data);

  void showLicensePlate(String data);

  /**
   * The editable flag goes along with the value, so the view decides from it alone whether the
   * user may change the mileage shown.
   */
  void showMileage(String data, boolean editable);

  void showRepairDesc(String data, boolean editable);

  void showMileageView(int visibility);

  void showRepairDescView(int visibility);

  void showColor(String data);

  void showModel(String data);

  void showColorCode(String data, boolean editable);

  void showColorCodeView(int visibility);

  void showEditParkingView(int visibility);

  void showRefreshing();

  void hideRefreshing();

  /**
   * The two overloads differ only by the offline flag; this shorter form leaves that flag to
   * whatever the implementing view chooses.
   */
  void addOrUpdateCustomField(
      Integer customFieldTypeId, String value, String name, Boolean editable);

  void addOrUpdateCustomField(
      Integer customFieldTypeId, String value, String name, Boolean editable, boolean offline);

  void showCustomFieldView(int customFieldTypeId, int visibility);

  void showMultipleStopView();

  void showFileAdmin(String admin);

  void showDamage(String damages);

  void showAgent(Agent agent);

  void showOwner(String owner);

  void showDmsAppontmentCode(String code);
}
