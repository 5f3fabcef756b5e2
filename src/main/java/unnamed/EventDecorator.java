/*
 * The calendar asks shouldDecorate for each day. For days in the collection it applies decorate,
 * which adds a dot span of radius 5 in the given color.
 */
package unnamed;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;

/**
 * Marks the calendar days that have a return visit with a dot in the given color. The collection
 * is read as it is when the calendar draws, so days added later are marked too.
 */
public class EventDecorator implements DayViewDecorator {

    private final int color;
    private final Collection<CalendarDay> dates;

    public EventDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;
        this.dates = dates;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Relies on the collection's contains, so a HashSet of CalendarDay keeps the lookup for
        // each drawn day quick.
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(5, color));
    }
}
