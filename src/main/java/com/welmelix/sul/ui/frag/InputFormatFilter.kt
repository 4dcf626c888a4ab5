package com.welmelix.sul.ui.frag

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * mode picks the rule; any value outside 0 to 16 falls to the uppercase letters and digits check.
 */
class InputFormatFilter(private val mode: Int) : InputFilter{
    /**
     * Per InputFilter, null keeps the typed text, "" drops it, and any other value replaces it.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        return when(mode){
            0 -> { /** 소문자 소문자 변환 필터 */
                source.toString().lowercase()
            }
            1 -> {
                source
            }
            2 -> { /** 소문자 변환 필터 */
                source.toString().lowercase()
            }
            3 -> { /** 닉네임, 아이디 영문, 숫자, 특수문자, 띄어쓰기 제외 */
                // The star accepts an empty source, so deletions match and pass.
                val ps: Pattern = Pattern.compile("^[0-9a-zA-Z._@-]*$")
                if (ps.matcher(source).matches()) source.trim()
                else ""
            }
            4 -> { /** 대문자 영어 및 숫자 - 특수문자(-.) 입력 가능 필터 */
                val ps: Pattern = Pattern.compile("^[A-Z0-9\\u002d.]+$")
                // A deletion has an empty source, fails the plus, and returns "", which still
                // leaves the deletion in effect.
                if (!ps.matcher(source.toString().uppercase()).matches()) ""
                else null
            }
            5 -> { /** 대문자 영어 및 숫자 입력 가능 필터 */
                val ps: Pattern = Pattern.compile("^[A-Z0-9]+$")
                if (!ps.matcher(source.toString().uppercase()).matches()) ""
                else null
            }
            6 -> { /** 닉네임, 아이디 영문, 숫자, 특수문자, 띄어쓰기 제외 */
                val ps: Pattern = Pattern.compile("^[0-9a-zA-Z._@-]*$")
                if (ps.matcher(source).matches()) source.trim()
                else ""
            }
            7 -> { /** 대문자 영어 및 숫자 - 특수문자(-.) 입력 가능 필터 */
                val ps: Pattern = Pattern.compile("^[A-Z0-9\\u002d.]+$")
                if (!ps.matcher(source.toString().uppercase()).matches()) ""
                else null
            }
            8 -> { /** 대문자 영어 및 숫자 입력 가능 필터 */
                val ps: Pattern = Pattern.compile("^[A-Z0-9]+$")
                if (!ps.matcher(source.toString().uppercase()).matches()) ""
                else null
            }
            9 -> { /** 소문자 변환 및 한글, 대문자 및 아이디 필터 */
                val ps: Pattern = Pattern.compile("^[a-z0-9]*$")
                val lower = source.toString().lowercase()
                // Uppercase letters are lowercased first; any other character is removed.
                if(ps.matcher(lower).matches()) lower.trim()
                else lower.filter { it in 'a'..'z' || it in '0'..'9' }
            }
            10 -> {/** 비밀번호 영문, 숫자, 특수문자, 띄어쓰기 제외 */
                // $ is literal inside the brackets; uppercase letters fail the match.
                val ps: Pattern = Pattern.compile("^[0-9a-z!@#$%^&*]*$")
                if (ps.matcher(source).matches()) source.toString().lowercase().trim() else ""
            }
            11 -> {/** 비밀번호 영문, 숫자, 특수문자, 띄어쓰기 제외 */
                val ps: Pattern = Pattern.compile("^[0-9a-z!@#$%^&*]*$")
                if (ps.matcher(source).matches()) source.toString().lowercase().trim() else ""
            }
            12 -> {/** 아이디 영문, 숫자, 특수문자, 띄어쓰기 제외 */
                val ps: Pattern = Pattern.compile("^[0-9a-zA-Z._@-]*$")
                if (ps.matcher(source).matches()) source.trim() else ""
            }
            13 -> {
                source
            }
            14 -> { /** 비밀번호 영문, 숫자, 특수문자 입력 가능 필터 */
                val ps: Pattern = Pattern.compile("^[0-9a-z!@#$%^&*]*$")
                // Unlike modes 10 and 11, matching text is returned as typed.
                if (!ps.matcher(source).matches()) ""
                else source
            }
            15 -> { /** 비밀번호 영문, 숫자, 특수문자 입력 가능 필터 */
                val ps: Pattern = Pattern.compile("^[0-9a-z!@#$%^&*]*$")
                if (!ps.matcher(source).matches()) ""
                else source
            }
            16 -> { /** 대문자 영어 및 숫자 - 특수문자(-.) 입력 가능 필터 */
                val ps: Pattern = Pattern.compile("^[A-Z0-9\\u002d.]+$")
                if (!ps.matcher(source.toString().uppercase()).matches()) ""
                else null
            }
            else -> { /** 대문자 영어 및 숫자 입력 가능 필터 */
                val ps: Pattern = Pattern.compile("^[A-Z0-9]+$")
                if (!ps.matcher(source.toString().uppercase()).matches()) ""
                else null
            }
        }
    }
}
