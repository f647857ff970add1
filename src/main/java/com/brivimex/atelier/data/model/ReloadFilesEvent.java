package com.brivimex.atelier.data.model;

/**
 * Local event, not sent by the server, that asks for the files to be reloaded.
 */
public class ReloadFilesEvent {

}
