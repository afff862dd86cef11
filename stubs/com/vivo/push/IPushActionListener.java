package com.vivo.push;

/** Stand-in for vivo push's action result (see {@link PushClient}); state 0 is success. */
public interface IPushActionListener {
    void onStateChanged(int state);
}
