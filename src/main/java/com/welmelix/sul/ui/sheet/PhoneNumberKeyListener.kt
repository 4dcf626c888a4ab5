package com.welmelix.sul.ui.sheet

import android.view.KeyEvent
import android.view.View
import com.welmelix.sul.databinding.SheetPhoneNumberBinding

/**
 * One listener per digit box. On backspace, index picks where focus goes: 0 moves to digit2, 1 to
 * digit3, 2 to digit4, 3 to digit5, and any other index to digit6.
 */
class PhoneNumberKeyListener(val binding:SheetPhoneNumberBinding, val index:Int) :View.OnKeyListener{
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        when(index){
            0-> {
                // A null event, a key release or any key but delete leaves focus where it is.
                if (event != null) {
                    if (event.action == KeyEvent.ACTION_DOWN
                        && event.keyCode == KeyEvent.KEYCODE_DEL) {
                        //this is for backspace
                        binding.joinStep2.digit2.requestFocus();
                    }
                }
                // Returning false leaves the event unconsumed, so the box still gets its default
                // delete handling after focus moves.
                return false
            }
            1->{
                if (event != null) {
                    if (event.action == KeyEvent.ACTION_DOWN
                        && event.keyCode == KeyEvent.KEYCODE_DEL) {
                        //this is for backspace
                        binding.joinStep2.digit3.requestFocus();
                    }
                }
                return false
            }
            2->{
                if (event != null) {
                    if (event.action == KeyEvent.ACTION_DOWN
                        && event.keyCode == KeyEvent.KEYCODE_DEL) {
                        //this is for backspace
                        binding.joinStep2.digit4.requestFocus();
                    }
                }
                return false
            }
            3->{
                if (event != null) {
                    if (event.action == KeyEvent.ACTION_DOWN
                        && event.keyCode == KeyEvent.KEYCODE_DEL) {
                        //this is for backspace
                        binding.joinStep2.digit5.requestFocus();
                    }
                }
                return false
            }
            else->{
                if (event != null) {
                    if (event.action == KeyEvent.ACTION_DOWN
                        && event.keyCode == KeyEvent.KEYCODE_DEL) {
                        //this is for backspace
                        binding.joinStep2.digit6.requestFocus();
                    }
                }
                return false
            }
        }
    }
}
