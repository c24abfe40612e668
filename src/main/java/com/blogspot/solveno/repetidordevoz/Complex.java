package com.blogspot.solveno.repetidordevoz;

/**
 * Complex number with double precision real and imaginary parts.
 */
public class Complex {
    /** real part of the number */
    private final double real;
    /** imaginary part of the number */
    private final double imag;

    /** construct a new complex number */
    public Complex(double real, double imag) {
        // Both parts are final, so a Complex never changes after construction.
        this.real = real;
        this.imag = imag;
    }

    /** convert complex value to string, leaving out a part that is zero */
    @Override
    public String toString() {
        // 3 + 0i prints "3.0", 0 + 2i prints "2.0i", and 1 - 2i prints "1.0 - 2.0i".
        return (
            imag == 0. ? real + "" :
            real == 0. ? imag + "i" :
            imag < 0. ? real + " - " + (-imag) + "i" :
            real + " + " + imag + "i");
    }

    /** multiplication: (a+bi) * (c+di) = (ac - bd) + (ad + bc)i */
    public Complex multiply(Complex b) {
        Complex a = this;
        // For (1+2i)(3+4i) this is 3 - 8 = -5, and the imaginary part is 4 + 6 = 10.
        double real = a.real * b.real - a.imag * b.imag;
        double imag = a.real * b.imag + a.imag * b.real;
        return new Complex(real, imag);
    }

    /**
     * No getter exists for the imaginary part.
     */
    public double getReal() {
        return real;
    }

    /**
     * Returns a new object and leaves both arguments unchanged.
     */
    public static Complex add(Complex a, Complex b) {
        double real = a.real + b.real;
        double imag = a.imag + b.imag;
        return new Complex(real, imag);
    }
}
