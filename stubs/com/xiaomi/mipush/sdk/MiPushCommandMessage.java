package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for a Xiaomi push command result (see {@link PushMessageReceiver}), e.g. "register" with the reg id. */
public class MiPushCommandMessage implements Serializable {

    private String command;
    private ArrayList<String> commandArguments = new ArrayList<>();

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public void setCommandArguments(List<String> arguments) {
        commandArguments = arguments == null ? new ArrayList<>() : new ArrayList<>(arguments);
    }
}
