package com.hrms.stub;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Seed dates relative to the server's today, so the seed stays current:
 * "today", "today+3", "today-2 09:30" (a day, with an optional time) and "now+90", "now-30"
 * (minutes from now). Days come out as "dd-MM-yyyy", times as "dd-MM-yyyy HH:mm:ss".
 */
public final class Dates {
    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    private static final Pattern RELATIVE = Pattern.compile("(today|now)([+-]\\d+)?(?: (\\d{1,2}):(\\d{2}))?");

    private Dates() {
    }

    static boolean isRelative(String value) {
        return RELATIVE.matcher(value).matches();
    }

    public static String resolve(String value) {
        Matcher m = RELATIVE.matcher(value);
        if (!m.matches()) {
            throw new IllegalArgumentException(value);
        }
        int offset = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
        if (m.group(1).equals("now")) {
            return LocalDateTime.now().withNano(0).plusMinutes(offset).format(TIME);
        }
        LocalDate day = LocalDate.now().plusDays(offset);
        if (m.group(3) == null) {
            return day.format(DAY);
        }
        return day.atTime(LocalTime.of(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)))).format(TIME);
    }

    public static LocalDateTime parseTime(String value) {
        return LocalDateTime.parse(value, TIME);
    }

    public static LocalDate parseDay(String value) {
        return LocalDate.parse(value, DAY);
    }
}
