package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Preconditions;
import com.google.common.primitives.Doubles;

/** A linear equation of the form y = ax + b, a vertical line, or an undefined value. */
@Beta
@GwtIncompatible
public abstract class LinearFunction {

  /**
   * Creates a builder for the LinearFunction whose line passes through the point (x1, y1).
   * Both coordinates must be finite.
   *
   * @param x1 The x coordinate.
   * @param y1 The y coordinate.
   */
  public static Builder mapping(double x1, double y1) {
    Preconditions.checkArgument(Doubles.isFinite(x1) && Doubles.isFinite(y1));
    return new Builder(x1, y1);
  }

  /**
   * Creates a horizontal line at y = intercept. The intercept must be finite.
   *
   * @param intercept The y-intercept.
   */
  public static LinearFunction horizontal(double intercept) {
    Preconditions.checkArgument(Doubles.isFinite(intercept));
    return new SlopeInterceptLine(0, intercept);
  }

  /** Creates a LinearFunction that represents an undefined value. */
  public static LinearFunction undefined() {
    return NaNFunction.INSTANCE;
  }

  /**
   * Creates a vertical line at x = x. The x value must be finite.
   *
   * @param x The x-intercept.
   */
  public static LinearFunction vertical(double x) {
    Preconditions.checkArgument(Doubles.isFinite(x));
    return new VerticalLine(x);
  }

  /** Holds a point through which a LinearFunction is built once its slope is given. */
  public static final class Builder {
    public final double x1;
    public final double y1;

    public Builder(double x1, double y1) {
      this.x1 = x1;
      this.y1 = y1;
    }

    /**
     * Returns the line through the stored point with the given slope. A slope that is not finite
     * gives the vertical line through the point.
     */
    public LinearFunction atX(double slope) {
      Preconditions.checkArgument(!Double.isNaN(slope));
      if (Doubles.isFinite(slope)) {
        // Remember y = mx + b.
        double newIntercept = y1 - (x1 * slope);
        return new SlopeInterceptLine(slope, newIntercept);
      }
      return new VerticalLine(x1);
    }
  }

  /** A vertical line x = constant. */
  public static final class VerticalLine extends LinearFunction {
    public final double x;

    public VerticalLine(double x) {
      this.x = x;
    }

    @Override
    public String toString() {
      return String.format("x = %g", x);
    }
  }

  /** A line y = slope * x + intercept. */
  public static final class SlopeInterceptLine extends LinearFunction {
    public final double slope;
    public final double intercept;

    public SlopeInterceptLine(double slope, double intercept) {
      this.slope = slope;
      this.intercept = intercept;
    }

    @Override
    public String toString() {
      return String.format("y = %g * x + %g", slope, intercept);
    }
  }

  /** An undefined linear function. */
  public static final class NaNFunction extends LinearFunction {
    public static final NaNFunction INSTANCE = new NaNFunction();

    @Override
    public String toString() {
      return "NaN";
    }
  }
}
