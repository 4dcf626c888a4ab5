package com.welmelix.sul.ui.sheet

import android.view.KeyEvent
import android.view.View
import com.welmelix.sul.databinding.SheetJoinBinding

/**
 * One listener per digit box. On backspace, index picks where focus goes: 0 moves to joinCode2, 1 to
 * joinCode3, 2 to joinCode4, 3 to joinCode5, and any other index to joinCode6.
 */
class JoinSheetKeyListener(val binding:SheetJoinBinding, val index:Int):View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        when(index){
            0->{

                // A null event, a key release or any key but delete leaves focus where it is.
                if (event != null) {
                    if (event.action == KeyEvent.ACTION_DOWN
                        && event.keyCode == KeyEvent.KEYCODE_DEL) {
                        //this is for backspace
                        binding.step2.joinCode2.requestFocus();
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
                        binding.step2.joinCode3.requestFocus();
                    }
                }
                return false
            }
            2->{
                if (event != null) {
                    if (event.action == KeyEvent.ACTION_DOWN
                        && event.keyCode == KeyEvent.KEYCODE_DEL) {
                        //this is for backspace
                        binding.step2.joinCode4.requestFocus();
                    }
                }
                return false
            }
            3->{
                if (event != null) {
                    if (event.action == KeyEvent.ACTION_DOWN
                        && event.keyCode == KeyEvent.KEYCODE_DEL) {
                        //this is for backspace
                        binding.step2.joinCode5.requestFocus();
                    }
                }
                return false
            }
            else->{
                if (event != null) {
                    if (event.action == KeyEvent.ACTION_DOWN
                        && event.keyCode == KeyEvent.KEYCODE_DEL) {
                        //this is for backspace
                        binding.step2.joinCode6.requestFocus();
                    }
                }
                return false
            }
        }
    }
}
